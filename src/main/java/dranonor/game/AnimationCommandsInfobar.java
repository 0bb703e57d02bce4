/*
 * Sets the height of the main controller's info bar from two bound values, and forwards button and
 * scroll commands to other singletons. The latest component is kept in a static instance.
 * callMethod maps the Update message to onDestroy, which applies the height while animating is
 * true. animating and heightPercent are only read in this class, so they are set through the two
 * field bindings or by other code.
 */
package dranonor.game;

import dranonor.engine.MonoBehaviour;
import dranonor.engine.RectTransform;

import unnamed.FieldInfo;
import unnamed.FieldSetter7;
import unnamed.FieldType;
import unnamed.SparkleFieldGetter;
import unnamed.Unit;
import unnamed.Vector2;

public class AnimationCommandsInfobar extends MonoBehaviour {

    @Override
    public final FieldInfo[] getFieldBindings() {
        return fieldDescriptors;
    }

    @Override
    public final Object callMethod(String name, Object[] args) {
        var callArgs = args;
        // Handles only exact names with no arguments; anything else returns EMPTY_RESULT.
        switch (name.hashCode()) {
            default:
                break;
            case -1754979095:
                // The Update message runs onDestroy, which holds the per-frame resize.
                if (name.equals("Update"))
                    if (callArgs.length == 0) {
                        onDestroy();
                        return Unit.INSTANCE;
                    }
                break;
            case 80204866:
                if (name.equals("Start"))
                    if (callArgs.length == 0) {
                        start();
                        return Unit.INSTANCE;
                    }
                break;
            case -1727143373:
                if (name.equals("ShowCreateMoreButtons"))
                    if (callArgs.length == 0) {
                        showCreateMoreButtons();
                        return Unit.INSTANCE;
                    }
                break;
            case 491909839:
                if (name.equals("EnableInfoBarScroll"))
                    if (callArgs.length == 0) {
                        enableInfoBarScroll();
                        return Unit.INSTANCE;
                    }
                break;
        }
        return EMPTY_RESULT;
    }

    public boolean animating;
    public float heightPercent;

    /**
     * Written in both onAwake and start, so it holds whichever component ran last. Nothing here
     * clears it.
     */
    public static AnimationCommandsInfobar instance;

    public static final FieldInfo[] fieldDescriptors;

    static {
        fieldDescriptors = new FieldInfo[2];
        fieldDescriptors[0] =
            new FieldInfo("animating_info_bar_height",
                /* type */
                (FieldType) (FieldType.BOOLEAN),
                /* getter */
                new SparkleFieldGetter((byte)13),
                /* setter */
                new FieldSetter7((byte)15),
                (byte) 2);
        fieldDescriptors[1] =
            new FieldInfo("info_bar_height_percent",
                /* type */
                (FieldType) (FieldType.FLOAT),
                /* getter */
                new SparkleFieldGetter((byte)14),
                /* setter */
                new FieldSetter7((byte)16),
                (byte) 2);
    }

    // instance methods

    @Override
    public final void onAwake() {
        instance = this;
    }

    public final void start() {
        instance = this;
    }

    public final void showCreateMoreButtons() {
        var main = MainController.instance;
        main.showCreateMoreButtons();
    }

    @Override
    public final void onDestroy() {
        // The height is infoBarMaxHeight scaled by heightPercent, with no clamp: a max of 400 and
        // a percent of 0.25 give 100. The width is read back from the bar itself, so only the
        // height can change. The write and markDirty happen only when the size differs.
        if (animating) {
            var main = MainController.instance;
            RectTransform infoBar = main.infoBar;
            float width = main.infoBar.sizeDelta.x;
            float height = main.infoBarMaxHeight * heightPercent;
            Vector2 size = infoBar.sizeDelta;
            if (size.x != width || size.y != height) {
                infoBar.sizeDelta = new Vector2(width, height);
                infoBar.markDirty();
            }
        }
    }

    public final void enableInfoBarScroll() {
        var main = MainController.instance;
        // The debug canvas is refreshed after scrolling is enabled. MainController.instance and
        // DebugCanvasLines.instance are dereferenced without checks.
        main.infoBarScroll.enableScroll();
        var dCanvas = DebugCanvasLines.instance;
        dCanvas.refresh();
    }

}
