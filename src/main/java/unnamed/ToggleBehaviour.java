/*
 * Animation step that turns a curve value into an on/off switch: the condition curve's value at
 * the evaluated point means on when it is above 0.5. In mode 0 it activates or deactivates the
 * whole game object. In mode 1 it enables or disables the object's Behaviour components.
 */
package unnamed;

import dranonor.engine.Animation;
import dranonor.engine.Behaviour;
import dranonor.engine.Component;
import dranonor.engine.GameObject;

import java.util.ArrayList;

public final class ToggleBehaviour extends Animation2 {
    // 0 toggles the game object itself, 1 toggles its behaviours.
    public final byte mode;
    public final GameObject gameObject;
    public final Curve condition;

    /**
     * Argument order selects the mode. Passing the condition first gives mode 1, and passing the
     * game object first gives mode 0.
     */
    public ToggleBehaviour(Curve condition, GameObject gameObject) {
        super();
        this.mode = 1;
        this.condition = condition;
        this.gameObject = gameObject;
    }

    public ToggleBehaviour(GameObject gameObject, Curve condition) {
        super();
        this.mode = 0;
        this.gameObject = gameObject;
        this.condition = condition;
    }

    @Override
    public final void evaluate(float value) {
        switch (this.mode) {
            case 0:
                // Exactly 0.5 counts as off, so a value of 0.51 activates the object and 0.5
                // deactivates it.
                gameObject.setActive(condition.valueAt(value) > 0.5f);
                return;
            default: {
                boolean enabled = condition.valueAt(value) > 0.5f;
                for (Component comp : (ArrayList<Component>) gameObject.components) {
                    if (!(comp instanceof Behaviour)) continue;
                    // Components that are Animations are never toggled, even though they are also
                    // Behaviours.
                    if (comp instanceof Animation) continue;
                    Behaviour behaviour = (Behaviour) comp;
                    // Behaviours already in the target state are skipped, so setEnabled runs only
                    // when the state actually changes.
                    if (behaviour.enabled == enabled) continue;
                    behaviour.setEnabled(enabled);
                }
            }
        }
    }
}
