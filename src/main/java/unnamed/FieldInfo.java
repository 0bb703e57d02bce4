/*
 * An immutable binding record; the constructor writes key and type into two fields each, so both
 * names always hold the same object.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Binding of one serialized script field: its json key, its {@link FieldType}, a getter
 * {@code (owner) -> value} and a setter {@code (owner, value) -> Unit}. Scripts list these in
 * {@code getFieldBindings()}; deserialize, copy and animation go through them.
 * {@code key}/{@code name} and {@code valueType}/{@code type} are the same values under the two
 * names the callers use.
 */
public class FieldInfo {
    public final String key;
    public final String name;
    public final FieldType valueType;
    public final FieldType type;
    public final Function1 getter;
    public final Function2 setter;
    /**
     * flags is stored as given and is not interpreted in this class.
     */
    public final byte flags;

    public FieldInfo(String key, FieldType type, Function1 getter, Function2 setter, byte flags) {
        this.key = key;
        this.name = key;
        this.valueType = type;
        this.type = type;
        this.getter = getter;
        this.setter = setter;
        this.flags = flags;
    }

    @Override
    public String toString() {
        // Prints the key and the field type's name, e.g. "speed: float" for a FieldType.FLOAT
        // binding.
        return key + ": " + type;
    }
}
