/*
 * Pairs a name with a property map and gives it value semantics: equals and hashCode both use the
 * two fields, so descriptors with equal names and equal maps match as map keys. A null name or map
 * makes hashCode throw NullPointerException.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {
    public final String name;
    public final Map properties;

    public FieldDescriptor(String name, Map properties) {
        this.name = name;
        this.properties = properties;
    }

    /**
     * Two ofName results with the same name are equal, since both maps are empty.
     */
    public static FieldDescriptor ofName(String name) {
        return new FieldDescriptor(name, Collections.emptyMap());
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof FieldDescriptor) {
            FieldDescriptor other = (FieldDescriptor) object;
            if (name.equals(other.name) && properties.equals(other.properties)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int nameHash = name.hashCode();
        return ((nameHash * 31) + properties.hashCode());
    }

    @Override
    public final String toString() {
        // Prints only the map's values, not its keys.
        return "FieldDescriptor{name=" + name + ", properties=" + properties.values() + "}";
    }
}
