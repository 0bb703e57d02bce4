/*
 * Records which engine class a reference field points at.
 */
package unnamed;

import kotlin.reflect.KClass;

/**
 * Field type of a reference to an engine object (GameObject, a component or an asset) of the
 * given class; json gives it as {@code {"$":localId}} or {@code {"@":"guid:fileID"}}.
 */
public class ComponentTypeRef extends FieldType {
    public final KClass componentType;

    public ComponentTypeRef(KClass componentType) {
        // Every reference type shares the type name "ref"; only componentType tells them apart.
        super("ref");
        this.componentType = componentType;
    }
}
