package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Field binding (another name for {@link FieldInfo}).
 */
public class vf extends FieldInfo {
    public vf(String key, FieldType type, Function1 getter, Function2 setter, byte flags) {
        super(key, type, getter, setter, flags);
    }
}
