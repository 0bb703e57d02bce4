/*
 * Button variant whose only behavior is playing a named clip on the first Animation component of
 * its game object, reached through the "PlayAnimation" message. The bg, text and icon fields are
 * filled in through the exposedFields bindings; this class never assigns them.
 */
package dranonor.game;

import dranonor.engine.Animation;
import dranonor.engine.Component;
import dranonor.engine.Image;
import dranonor.engine.MonoBehaviour;
import dranonor.engine.TextMeshProUGUI;

import java.util.ArrayList;

import unnamed.CameraAccess;
import unnamed.Unit;
import unnamed.ClassRefs;
import unnamed.UiFieldAccessor;
import unnamed.FieldSetter5;
import unnamed.ComponentTypeRef;
import unnamed.Combatant;
import unnamed.FieldAccessor4;

public class MenuButtonNew extends MonoBehaviour {
    public Image bg;
    public TextMeshProUGUI text;
    public Image icon;

    public static final Combatant[] exposedFields = new Combatant[]{
            new Combatant("bg", new ComponentTypeRef(ClassRefs.classOf(Image.class)), new UiFieldAccessor((byte) 28),
                    new FieldSetter5((byte) 23), (byte) 2),
            new Combatant("text", new ComponentTypeRef(ClassRefs.classOf(TextMeshProUGUI.class)), new UiFieldAccessor((byte) 29),
                    new FieldSetter5((byte) 24), (byte) 2),
            new Combatant("icon", new ComponentTypeRef(ClassRefs.classOf(Image.class)), new FieldAccessor4((byte) 0),
                    new FieldSetter5((byte) 25), (byte) 2),
    };

    @Override
    public final Combatant[] getFieldBindings(){
        return exposedFields;
    }

    @Override
    public final Object callMethod(String method, Object[] args){
        // Accepts exactly one argument that is a String or null, and any other shape falls through
        // to EMPTY_RESULT.
        if (CameraAccess.areEqual(method, "PlayAnimation") &&
                args.length == 1 &&
                (args[0] == null || args[0] instanceof String)){
            this.playAnimation((String) args[0]);
            return Unit.INSTANCE;
        }
        return EMPTY_RESULT;
    }

    /**
     * Stops whatever the Animation is playing before starting the named clip. Both scans return
     * the first Animation in component order, so they find the same component unless the list
     * changes between them. With no Animation present, stop throws on null.
     */
    public final void playAnimation(String name){
        ArrayList components = this.getGameObject().components;
        int size = components.size();
        Component current = null;
        for (int i = 0; i < size; i++) {
            Component component = (Component) components.get(i);
            if (component instanceof Animation) {
                current = component;
                break;
            }
        }
        ((Animation) current).stop();
        ArrayList components2 = this.getGameObject().components;
        int size2 = components2.size();
        Component found = null;
        for (int i = 0; i < size2; i++) {
            Component component = (Component) components2.get(i);
            if (component instanceof Animation) {
                found = component;
                break;
            }
        }
        var animation = (Animation) found;
        animation.playByName(name);
    }
}
