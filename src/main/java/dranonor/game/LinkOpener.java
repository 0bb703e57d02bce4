/*
 * Opens a text link's URL when the pointer clicks on it. Start caches the first TextMeshProUGUI on
 * the same game object. Each click maps the pointer into that label's local text space, finds the
 * link rectangle containing it and opens the matching TagInfo's url. callMethod routes the "Start"
 * and "OnPointerClick" messages to those two methods.
 */
package dranonor.game;

import dranonor.engine.Canvas;
import dranonor.engine.Component;
import dranonor.engine.MonoBehaviour;
import dranonor.engine.RectTransform;
import dranonor.engine.TextMeshProUGUI;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.MultiRoleAdapter;
import unnamed.CameraAccess;
import unnamed.DebugLogHolder;
import unnamed.Unit;
import unnamed.Vector2;
import unnamed.BaseTask2;
import unnamed.PointerClickHandler;
import unnamed.Vector3;
import unnamed.ThreeBuffers;
import unnamed.Combatant;
import unnamed.CanvasRenderer;
import unnamed.TagInfo;
import unnamed.TextLayoutResult;

public class LinkOpener extends MonoBehaviour implements PointerClickHandler {
    public static final Combatant[] exposedFields = new Combatant[0];
    public TextMeshProUGUI label;

    @Override
    public final void onStart() {
        // Takes the first matching component in list order, and label stays null when the object
        // has none.
        ArrayList components = this.getGameObject().components;
        int size = components.size();
        Component found = null;
        for (int i = 0; i < size; i++) {
            Component component = (Component) components.get(i);
            if (component instanceof TextMeshProUGUI) {
                found = component;
                break;
            }
        }
        this.label = (TextMeshProUGUI) found;
    }

    @Override
    public final Combatant[] getFieldBindings(){
        return exposedFields;
    }

    @Override
    public final Object callMethod(String method, Object[] args){
        if (CameraAccess.areEqual(method, "Start") && args.length == 0){
            this.onStart();
            return Unit.INSTANCE;
        }
        if (CameraAccess.areEqual(method, "OnPointerClick") && args.length == 1 &&
                (args[0] == null || args[0] instanceof ThreeBuffers))
        {
            this.onPointerClick((ThreeBuffers) args[0]);
            return Unit.INSTANCE;
        }
        return EMPTY_RESULT;
    }

    @Override
    public final void onPointerClick(ThreeBuffers eventData){
        var tmp = this.label;
        Vector3 position = eventData.pointer.getPosition().toVector3();
        // matchIndex stays -1, and nothing opens, if the layout info, the rect transform, its
        // canvas or the converted point is missing.
        int matchIndex = -1;
        float num = position.x;
        float num2 = position.y;
        // Lays the label out before textInfo is read.
        tmp.refreshLayout();
        TextLayoutResult textInfo = tmp.textInfo;
        if (textInfo != null) {
            RectTransform rectTransform = tmp.getRectTransform();
            if (rectTransform != null) {
                ArrayList canvases = Canvas.canvases;
                Canvas canvas = BaseTask2.findCanvas(rectTransform);
                if (canvas != null) {
                    Vector2 canvasPoint = CanvasRenderer.screenToCanvasPoint(rectTransform, num,
                            num2, canvas);
                    if (canvasPoint != null) {
                        // Converts to label-local coordinates, with y measured downward from
                        // originY. Example: originX 100, originY 50 and canvas point (130, 40)
                        // give (30, 10). That falls inside an entry [2, 0, 0, 60, 20] and selects
                        // link 2.
                        num = canvasPoint.x - tmp.originX;
                        num2 = tmp.originY - canvasPoint.y;

                        // Each entry holds the link index followed by its bounds
                        Iterator iterator = textInfo.links.iterator();
                        while (iterator.hasNext()) {
                            float[] tuple = (float[]) iterator.next();
                            // Bounds are inclusive: entries 1 and 3 are the x range and entries 2
                            // and 4 the y range. The first containing entry wins.
                            if (num >= tuple[1] && num <= tuple[3] && num2 >= tuple[2] &&
                                    num2 <= tuple[4]) {
                                matchIndex = (int) tuple[0];
                                break;
                            }
                        }
                    }
                }
            }
        }
        if (matchIndex != -1){
            var meshData = (TagInfo[]) this.label.meshData.target;
            // The matched link index is also the position in the label's meshData array of
            // TagInfo.
            var url = meshData[matchIndex].url;
            DebugLogHolder.openUrl(url);
        }
    }
}
