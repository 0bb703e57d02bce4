/*
 * Light component holding a type, a color and an intensity, which are filled by copyFrom or
 * deserialize. The static allLights list tracks lights: updateRegistration adds or removes this
 * instance depending on its flag, and onDisable removes it.
 */
package dranonor.engine;

import java.util.ArrayList;
import java.util.Map;

import unnamed.ApiInfo;
import unnamed.Color;
import unnamed.JsonValues;
import unnamed.LightType;
import unnamed.MultiRoleAdapter;

public final class Light extends Behaviour {

    /**
     * Shared by every Light; the contains check in updateRegistration keeps each light in the list
     * at most once.
     */
    public static final ArrayList<Light> allLights = new ArrayList<>();

    public LightType type = LightType.Directional;
    public Color color = new Color(1f, 1f, 1f, 1f);
    public float intensity = 1f;

    @Override
    public final void copyFrom(Component src, ApiInfo api) {
        super.copyFrom(src, api);
        Light from = (Light) src;
        type = from.type;
        color = from.color.copy();
        intensity = from.intensity;
    }

    @Override
    @SuppressWarnings("rawtypes")
    public final void deserialize(Map map, MultiRoleAdapter adapter) {
        super.deserialize(map, adapter);
        // A missing type defaults to index 1, and any index outside LightType.entries, such as -1
        // or the list's size, falls back to Directional.
        int t = JsonValues.toInt(1, map.get("m_Type"));
        LightType typeEnum;
        if (t < 0 || t >= LightType.entries.size()) {
            typeEnum = LightType.Directional;
        } else {
            typeEnum = (LightType) LightType.entries.get(t);
        }
        type = typeEnum;
        color = JsonValues.toColor(map.get("m_Color"));
        intensity = JsonValues.toFloat(map.get("m_Intensity"), 1f);
    }

    @Override
    public final void updateRegistration(boolean enabled) {
        if (enabled) {
            // Enabling twice does not add a duplicate; both contains and remove scan the list
            // linearly.
            if (!allLights.contains(this)) allLights.add(this);
        } else {
            allLights.remove(this);
        }
    }

    @Override
    public final void onDisable() {
        allLights.remove(this);
    }
}
