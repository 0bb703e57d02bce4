/*
 * Keeps a recycled scroll row in step with the scroll. onScrollIncrease and onScrollDecrease call
 * wrap with a direction. wrap finds the enclosing ScrollRegion by walking up the parent
 * transforms. It then jumps the nib by one full block of rows, and shifts its index by the nib
 * count, until the nib is back inside the region's band. Every index change goes through
 * moveIndex, which also sends indexChangedMessage to the nib's own GameObject. The default binding
 * calls moveIndex(0), so a redraw sends the message without moving the index.
 */
package dranonor.game;

import dranonor.engine.Component;
import dranonor.engine.MonoBehaviour;
import dranonor.engine.Transform;

import unnamed.FieldInfo;
import unnamed.FieldType;
import unnamed.NibBinding;
import unnamed.Unit;

/**
 * One recycled row item ("nib") of a ScrollRegion: its entry index and row. When the scroll carries
 * it more than half a row past the region's first or last row (dynamicNibsMaxY / dynamicNibsMinY),
 * it moves to the other end of the rows, its index moves by the number of nibs and the nib's script
 * is told through indexChangedMessage (e.g. "OnButtonIndexChanged").
 */
public class NibGeneric extends MonoBehaviour {
    /**
     * The index changes only through moveIndex. During a wrap it moves by whole multiples of the
     * nib count.
     */
    public int index;
    public int row;
    /** Run by the region once it has placed the nib: the nib draws its entry. */
    public NibBinding binding = item -> moveIndex(0);
    /** Message sent to the nib's object when its index changes. */
    public String indexChangedMessage = "";

    /**
     * The only binding exposes indexChangedMessage under the key index_changed_message. The setter
     * casts the value to String.
     */
    public static final FieldInfo[] fieldBindings = {
        new FieldInfo("index_changed_message", FieldType.STRING, o -> ((NibGeneric) o).indexChangedMessage, (o, v) -> { ((NibGeneric) o).indexChangedMessage = (String) v; return Unit.INSTANCE; }, (byte) 2),
    };

    @Override
    public FieldInfo[] getFieldBindings() { return fieldBindings; }

    public final int getEntryIndex() { return index; }

    public final void onScrollIncrease() { wrap(1); }

    public final void onScrollDecrease() { wrap(-1); }

    /** Scrolled up (direction 1), a nib above the top row goes below the last; scrolled down, the other way. */
    private void wrap(int direction) {
        ScrollRegion region = region();
        // Without a region or a positive spacing there is nothing to wrap against. A zero step
        // would also never bring y back inside the band.
        if (region == null || region.dynamicNibSpacing <= 0f) return;
        int nibs = region.instantiatedDynamicNibs.size();
        // Rows is the nib count divided by nibs per row, rounded up, with nibs per row held to at
        // least 1. For example, 10 nibs at 3 per row give (10 + 2) / 3 = 4 rows.
        int rows = (nibs + Math.max(1, region.dynamicNibsPerRow) - 1) / Math.max(1, region.dynamicNibsPerRow);
        float spacing = region.dynamicNibSpacing;
        Transform t = getTransform();
        int moved = 0;
        while (true) {
            // Adding the scroll offset tests where the nib appears, not where it sits in the
            // content.
            float y = t.getLocalPositionY() + region.scrollTransform.anchoredPosition.y;
            if (direction > 0 ? y <= region.dynamicNibsMaxY + spacing / 2f : y >= region.dynamicNibsMinY - spacing / 2f) break;
            // Each pass jumps one whole block of rows. With 4 rows, spacing 50 and direction 1, y
            // drops by 200, row grows by 4 and the index grows by the nib count. The loop lets a
            // fast scroll catch up in one call.
            t.setLocalPosition(t.getLocalPositionX(), t.getLocalPositionY() - direction * rows * spacing, t.getLocalPositionZ());
            row += direction * rows;
            moved += direction * nibs;
        }
        // The total shift is applied in one moveIndex, so one call sends at most one message.
        if (moved != 0) moveIndex(moved);
    }

    /** The ScrollRegion whose content holds this nib. */
    private ScrollRegion region() {
        // The search starts at the parent, so the nib's own object is never checked. The nearest
        // ScrollRegion above wins.
        for (Transform p = getTransform().parent; p != null; p = p.parent)
            for (Object c : p.getGameObject().components) if (c instanceof ScrollRegion) return (ScrollRegion) c;
        return null;
    }

    private void moveIndex(int delta) {
        index += delta;
        // With a null or empty message the index still changes, but nothing is sent.
        if (indexChangedMessage == null || indexChangedMessage.isEmpty()) return;
        try {
            getGameObject().sendMessage(indexChangedMessage, new Object[0]);
        } catch (Exception e) {
            // A failing handler is logged instead of thrown, so the scroll carries on.
            ErrorLogger.addLog(e.toString());
        }
    }
}
