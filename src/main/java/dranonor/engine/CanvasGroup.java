package dranonor.engine;

import java.util.Map;

import unnamed.ApiInfo;
import unnamed.JsonValues;
import unnamed.MultiRoleAdapter;

public final class CanvasGroup extends Behaviour {
    public boolean ignore_parent_groups;
    public float alpha = 1.0f;
    public boolean blocks_raycasts = true;

    /**
     * Copies alpha, raycast blocking, and the parent-group flag from another
     * CanvasGroup.
     */
    @Override
    public void copyFrom(Component source_of_copy, ApiInfo copy_context) {
        super.copyFrom(source_of_copy, copy_context);

        CanvasGroup original = ((CanvasGroup) source_of_copy);

        alpha = original.alpha;
        blocks_raycasts = original.blocks_raycasts;
        ignore_parent_groups = original.ignore_parent_groups;
    }

    /**
     * Reads the json canvas-group block, defaulting missing fields to 1.0,
     * true, and false.
     */
    @Override
    public void deserialize(Map m, MultiRoleAdapter copy_context) {
        // super.deserialize is skipped, so m_Enabled uses nToBool, where a missing key means
        // enabled.
        enabled = JsonValues.nToBool(m.get("m_Enabled"), true);
        alpha = JsonValues.nToFloat(m.get("m_Alpha"), 1.0f);

        JsonValues.nToBool(m.get("m_Interactable"), true);
        blocks_raycasts = JsonValues.nToBool(m.get("m_BlocksRaycasts"), true);
        ignore_parent_groups = JsonValues.nToBool(m.get("m_IgnoreParentGroups"), false);
    }

    /**
     * Writes the group transparency, clamped to the range 0..1.
     */
    public void setAlpha(float isLive2D) {
        // For example, 1.5 becomes 1 and -0.2 becomes 0. NaN fails both tests and is stored
        // unchanged.
        if (isLive2D < 0) {
            isLive2D = 0;
        } else if (isLive2D > 1) {
            isLive2D = 1;
        }
        alpha = isLive2D;
    }
}
