/*
 * Holds an immutable pair of a Kotlin class and a display name. They are exposed both as public
 * fields and through getters that return the same references.
 */
package unnamed;

import kotlin.reflect.KClass;

/**
 * A class together with the name it is known by (a type's display name for type checks).
 */
public final class TypeInfo {
    public final KClass type;
    public final String name;

    public TypeInfo(KClass type, String name) {
        this.type = type;
        this.name = name;
    }

    public KClass getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
