/*
 * Component with a single flag, showMaskGraphic, copied from another Mask or read from serialized
 * data.
 */
package dranonor.engine;

import java.util.Map;

import unnamed.ApiInfo;
import unnamed.MultiRoleAdapter;

public final class Mask extends Behaviour {

    public boolean showMaskGraphic = true;

    @Override
    public final void copyFrom(Component src, ApiInfo api) {
        super.copyFrom(src, api);
        showMaskGraphic = ((Mask) src).showMaskGraphic;
    }

    @Override
    public final void deserialize(Map map, MultiRoleAdapter adapter) {
        super.deserialize(map, adapter);
        boolean show;
        Object v = map.get("m_ShowMaskGraphic");
        // Accepts a number (any nonzero value is true) or a boolean; anything else, including a
        // missing key, gives true, matching the field default.
        if (v instanceof Number) show = ((Number) v).intValue() != 0;
        else if (v instanceof Boolean) show = (Boolean) v;
        else show = true;
        showMaskGraphic = show;
    }
}
