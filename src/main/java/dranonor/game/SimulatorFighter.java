package dranonor.game;

import dranonor.engine.MonoBehaviour;
import dranonor.engine.Sprite;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.vf;

/**
 * One fighter of the developer simulator: its team, health, position and velocity on the
 * virtual map, its target and state, and its 3D model.
 */
public class SimulatorFighter extends MonoBehaviour {
    public static final vf[] delegatedProperties = new vf[0];

    public int team;
    public int health = 100;
    public float positionX;
    public float positionZ;
    public float velocityX;
    public float velocityZ;
    public SimulatorFighter target;
    public fighter_state_t state = fighter_state_t.idle;
    public Fighter3D model;
    public boolean inView = true;
    public String animal = "";
    public String variant = "";
    public Object delegate1;
    public Object delegate2;

    /** Places the fighter of a team at (x, z) of the virtual map with its animal's sprite. */
    public final void spawn(String animal, String variant, Sprite sprite, int team, float x, float z) {
        this.animal = animal;
        this.variant = variant;
        this.team = team;
        this.positionX = x;
        this.positionZ = z;
        this.state = fighter_state_t.idle;
        if (model != null) {
            model.sprite = sprite;
            model.setVisible(inView);
        }
    }

    public enum fighter_state_t {
        idle(0),
        moving(1),
        attacking(2),
        dead(3);

        public static final Companion Companion = new Companion();
        public static final List<Object> entries = Collections.unmodifiableList(Arrays.asList((Object[]) values()));

        public final int value;

        fighter_state_t(int value) {
            this.value = value;
        }

        public static final class Companion {
        }
    }
}
