/*
 * Animates a button's background width between a fixed minimum of 188 and the width recorded at
 * Start. PlayAnimation sets playing and plays a named clip on the first Animation component. While
 * playing is true, each "Update" message resizes the background from animationProgress. The
 * "ShowAnimationComplete" and "HideAnimationComplete" messages end the animation by pinning
 * progress to 1 or 0 and resizing once more. Fields and methods are reached by name through
 * exposedFields and callMethod.
 */
package dranonor.game;

import dranonor.engine.Animation;
import dranonor.engine.Component;
import dranonor.engine.Image;
import dranonor.engine.MonoBehaviour;
import dranonor.engine.TextMeshProUGUI;

import java.util.ArrayList;

import unnamed.Unit;
import unnamed.ClassRefs;
import unnamed.Vector2;
import unnamed.FieldType;
import unnamed.UiFieldAccessor;
import unnamed.FieldSetter5;
import unnamed.ComponentTypeRef;
import unnamed.Combatant;

public class MenuButton extends MonoBehaviour{
    public int baseWidth;
    public boolean playing;
    public float animationProgress;

    public Image bgImage;
    public TextMeshProUGUI text;
    public Image iconBg;
    public Image icon;

    public static final Combatant[] exposedFields = new Combatant[]{
            new Combatant("width_percent", FieldType.FLOAT, new UiFieldAccessor((byte) 23),
                    new FieldSetter5((byte) 18), (byte) 2),
            new Combatant("bg", new ComponentTypeRef(ClassRefs.classOf(Image.class)), new UiFieldAccessor((byte) 24),
                    new FieldSetter5((byte) 19), (byte) 2),
            new Combatant("text", new ComponentTypeRef(ClassRefs.classOf(TextMeshProUGUI.class)), new UiFieldAccessor((byte) 25),
                    new FieldSetter5((byte) 20), (byte) 2),
            new Combatant("icon_bg", new ComponentTypeRef(ClassRefs.classOf(Image.class)), new UiFieldAccessor((byte) 26),
                    new FieldSetter5((byte) 21), (byte) 2),
            new Combatant("icon", new ComponentTypeRef(ClassRefs.classOf(Image.class)), new UiFieldAccessor((byte) 27),
                    new FieldSetter5((byte) 22), (byte) 2),
    };

    @Override
    public final void onStart(){
        var rectTransform = this.bgImage.getRectTransform();
        // Records the background width at Start, truncated to an int, as the full width reached at
        // progress 1. bgImage must be assigned before Start runs.
        this.baseWidth = (int) rectTransform.sizeDelta.x;
    }

    @Override
    public final void onDestroy(){
        // Called for the "Update" message, and resizes only while an animation is playing.
        if (this.playing) {
            this.updateBgWidth();
        }
    }

    @Override
    public final Combatant[] getFieldBindings(){
        return exposedFields;
    }

    @Override
    public final Object callMethod(String method, Object[] args){
        switch (method) {
            case "Start":
                if (args.length == 0){
                    this.onStart();
                    return Unit.INSTANCE;
                }
                return EMPTY_RESULT;
            case "Update":
                if (args.length == 0){
                    this.onDestroy();
                    return Unit.INSTANCE;
                }
                return EMPTY_RESULT;
            case "PlayAnimation":
                if (args.length == 1 && (args[0] == null || args[0] instanceof String)){
                    this.playAnimation((String) args[0]);
                    return Unit.INSTANCE;
                }
                return EMPTY_RESULT;
            case "ShowAnimationComplete":
                if (args.length == 0){
                    // Clears playing first so that later "Update" messages stop resizing.
                    this.playing = false;
                    this.animationProgress = 1;
                    this.updateBgWidth();
                    return Unit.INSTANCE;
                }
                return EMPTY_RESULT;
            case "HideAnimationComplete":
                if (args.length == 0){
                    this.playing = false;
                    this.animationProgress = 0;
                    this.updateBgWidth();
                    return Unit.INSTANCE;
                }
                return EMPTY_RESULT;
            case "UpdateBgWidth":
                if (args.length == 0){
                    this.updateBgWidth();
                    return Unit.INSTANCE;
                }
                return EMPTY_RESULT;
            default:
                return EMPTY_RESULT;
        }
    }

    public final void playAnimation(String name){
        // playing is set before the lookup. If the object has no Animation, playByName throws on
        // null and playing stays true.
        this.playing = true;
        ArrayList components = this.getGameObject().components;
        int size = components.size();
        Component found = null;
        for (int i = 0; i < size; i++) {
            Component component = (Component) components.get(i);
            if (component instanceof Animation) {
                found = component;
                break;
            }
        }
        var animation = (Animation) found;
        animation.playByName(name);
    }

    public final void updateBgWidth(){
        float minWidth = 188;
        // Interpolates from 188 up to baseWidth. Example: baseWidth 400 and progress 0.5 give (400
        // - 188) * 0.5 + 188 = 294. Progress 0 gives 188 and progress 1 gives 400.
        float width = this.baseWidth - minWidth;
        float progress = this.animationProgress;
        // Clamping progress to [0, 1] keeps the width from going past either end.
        if (progress < 0) progress = 0;
        else if (progress > 1) progress = 1;
        width = width * progress + minWidth;
        var rectTransform = this.bgImage.getRectTransform();
        var rectTransform2 = this.bgImage.getRectTransform();
        // Height is read back and reused, so only the x component changes.
        float height = rectTransform2.sizeDelta.y;
        var prevSize = rectTransform.sizeDelta;
        // Skips the write and markDirty when the size is unchanged, so repeated updates at the
        // same progress mark nothing dirty.
        if (prevSize.x == width && prevSize.y == height){
            return;
        }
        rectTransform.sizeDelta = new Vector2(width, height);
        rectTransform.markDirty();
    }
}
