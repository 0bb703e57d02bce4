/*
 * Holds the inset padding for a 2D rect mask, loaded from m_Padding and copied into a new Padding
 * on copyFrom, so a copied mask does not share its source's Padding object.
 */
package dranonor.engine;

import java.util.Map;

import unnamed.ApiInfo;
import unnamed.JsonValues;
import unnamed.MultiRoleAdapter;
import unnamed.Padding;

public final class RectMask2D extends Behaviour {
    public Padding padding;

    public RectMask2D() {
        this.padding = new Padding();
    }

    @Override
    public final void copyFrom(Component other, ApiInfo assets) {
        super.copyFrom(other, assets);
        Padding src = ((RectMask2D) other).padding;
        // The Padding constructor takes left, bottom, right, top in that order.
        padding = new Padding(src.left, src.bottom, src.right, src.top);
    }

    @Override
    public final void deserialize(Map data, MultiRoleAdapter assets) {
        super.deserialize(data, assets);
        padding = JsonValues.toPadding(data.get("m_Padding"));
    }
}
