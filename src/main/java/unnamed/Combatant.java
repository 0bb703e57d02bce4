/*
 * Passes key, type, getter, setter and flags straight to FieldInfo, and adds an untyped apiInfo
 * slot for callers to fill.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Field binding (another name for {@link FieldInfo}).
 */
public class Combatant extends FieldInfo {
    /** The client a Play services request is handed to (a merged SDK use of this name). */
    public Object apiInfo;

    public Combatant(String key, FieldType type, Function1 getter, Function2 setter, byte flags) {
        super(key, type, getter, setter, flags);
    }
}
