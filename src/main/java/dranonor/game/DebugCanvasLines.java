/*
 * Lays out this object's child transforms as evenly spaced horizontal lines, shown or hidden
 * together by showGrid. Many differently named entry points either store a new spacing and width
 * or redraw from the current fields; storing alone never redraws, so a redraw call has to follow.
 * The journal and achievements height shares are static values kept for other code.
 */
package dranonor.game;

import dranonor.engine.MonoBehaviour;
import dranonor.engine.RectTransform;
import dranonor.engine.Transform;

import java.util.List;

import unnamed.Color;

/**
 * The guide lines drawn behind the screens' buttons: their spacing and width, redrawn when a
 * screen lays out its buttons. The lines are this object's children, one per line.
 */
public class DebugCanvasLines extends MonoBehaviour {
    public static DebugCanvasLines instance;

    public enum orientation {
        orient_up(0), orient_direction(1);
        public final int value;
        orientation(int value) { this.value = value; }
        public static final List<orientation> entries = List.of(values());
        public static final CompanionObject Companion = new CompanionObject();
        public static final class CompanionObject {
            public orientation fromValue(int value) {
                // Unlike the other lookups, an unknown value gives null, so callers must check for
                // it.
                for (orientation o : entries) if (o.value == value) return o;
                return null;
            }
        }
    }

    public Color lineColor = new Color(1f, 1f, 1f, 0.15f);
    public boolean showGrid = true;
    public float lineWidth = 6.25f;
    /**
     * Recounted from the children on every draw, so adding or removing a child needs no other
     * update.
     */
    public int lineCount;
    /**
     * Distance between lines in local units; line i sits i spacings above the first.
     */
    public float spacing = 90.9f;
    public float offsetX;
    public float offsetY;
    public float alpha = 1f;
    public float dashLength;
    public orientation lineOrientation = orientation.orient_up;
    /**
     * Added to offsetY, shifting every line up by the banner.
     */
    public float bannerHeight;
    public RectTransform canvasRect;
    /** Screen height shares of the journal and achievements lists (LandscapePositioner). */
    public static float journalHeightPercent, achievementsHeightPercent;

    /**
     * Static, so the value is shared by all instances and survives the handle being replaced.
     */
    public static void setJournalHeightPercent(float percent) { journalHeightPercent = percent; }

    public static void setAchievementsHeightPercent(float percent) { achievementsHeightPercent = percent; }

    @Override
    public void onAwake() {
        instance = this;
    }

    /** Spacing between lines and their width. */
    public final void setLineSpacing(float spacing, float width) {
        // Stores only; the lines stay where they are until the next draw.
        this.spacing = spacing;
        this.lineWidth = width;
    }

    /**
     * These aliases all just store spacing and width and draw nothing.
     */
    public final void setLineOffsets(float spacing, float width) { setLineSpacing(spacing, width); }

    public final void setLayout(float spacing, float width) { setLineSpacing(spacing, width); }

    public final void setLines(float spacing, float width) { setLineSpacing(spacing, width); }

    public final void markPreparing(float spacing, float width) { setLineSpacing(spacing, width); }

    public final void setBannerHeight(float height) {
        // Unlike the spacing setters, a new banner height takes effect at once.
        bannerHeight = height;
        drawLines();
    }

    /** Places the line children: line i at offsetY + bannerHeight + i * spacing, lineWidth thick. */
    public final void initialize() { drawLines(); }

    public final void drawLines() {
        // Without a game object there are no children to place.
        if (getGameObject() == null) return;
        Transform t = getTransform();
        lineCount = t.children.size();
        for (int i = 0; i < lineCount; i++) {
            Transform line = t.children.get(i);
            // Drawing sets every line's visibility from showGrid, undoing hideLines.
            line.getGameObject().setActive(showGrid);
            // With offsetY 0, bannerHeight 100 and spacing 90.9, the third line (i = 2) lands at y
            // = 281.8.
            line.setLocalPosition(offsetX, offsetY + bannerHeight + i * spacing, 0f);
            // Width is applied as the Y scale, so lines stay one unit long in X and are width
            // thick.
            line.setLocalScale(new unnamed.Vector3(1f, lineWidth, 1f));
        }
    }

    public final void redraw() { drawLines(); }

    /** Hides the lines until they are drawn again. */
    public final void hideLines() { for (Transform line : getTransform().children) line.getGameObject().setActive(false); }

    public final void refresh() { drawLines(); }

    /**
     * Each of these redraws from the current fields and changes none of them.
     */
    public final void redrawButtonLines() { drawLines(); }

    public final void redrawWindowLines() { drawLines(); }

    public final void showSearchLines() { drawLines(); }

    public final void showPickLines() { drawLines(); }

    public final void showArenaLines() { drawLines(); }

    // Battle start steps redraw the lines over the windows they opened.
    public final void markSnapWindowsOpened() { drawLines(); }

    public final void markLightningOpened() { drawLines(); }

    public final void markMatchTextSet() { drawLines(); }

    public final void markUsernamesOpened() { drawLines(); }

    public final void markControllersFound() { drawLines(); }
}
