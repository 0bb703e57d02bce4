/*
 * Simulates one fighter each frame on a grid of 5-unit floor chunks held by SimulatorLogic. Update
 * picks the nearest living enemy and walks toward it. In range, it cycles through the fighter's
 * triggered moves on a cooldown and calls hit on the target. place maps the virtual position to
 * its chunk, moves the fighter between chunks' fighters lists and copies the chunk's inView to the
 * model. hit lowers health and, on death, takes the fighter off its chunk and lowers
 * SimulatorLogic's team count. spawn must run first, since Update does nothing until place has set
 * chunk.
 */
package dranonor.game;

import dranonor.engine.MonoBehaviour;
import dranonor.engine.Sprite;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.ClassRefs;
import unnamed.Time;
import unnamed.Unit;
import unnamed.Vector3;
import unnamed.FieldInfo;

/**
 * One fighter of the developer simulator: its team, health, position and velocity on the
 * virtual map, its target and state, and its 3D model.
 */
public class SimulatorFighter extends MonoBehaviour {
    public static final FieldInfo[] delegatedProperties = new FieldInfo[0];

    public int team;
    /**
     * Health starts at 100 and hit keeps it from going below 0.
     */
    public int health = 100;
    public float positionX;
    public float positionZ;
    public float velocityX;
    public float velocityZ;
    public SimulatorFighter target;
    public fighter_state_t state = fighter_state_t.idle;
    public Fighter3D model;
    /**
     * Copied from the chunk whenever the fighter crosses into a new one.
     */
    public boolean inView = true;
    public String animal = "";
    public String variant = "";
    public Object delegate1;
    public Object delegate2;
    /** The floor chunk under the fighter, whose fighters list holds it. */
    public SimulatorFloorChunk chunk;
    /** Seconds until the next attack, and how many attacks it has made. */
    public float cooldown;
    public int attacks;

    /** Places the fighter of a team at (x, z) of the virtual map with its animal's sprite. */
    public final void spawn(String animal, String variant, Sprite sprite, int team, float x, float z) {
        this.animal = animal;
        this.variant = variant;
        this.team = team;
        this.positionX = x;
        this.positionZ = z;
        this.state = fighter_state_t.idle;
        // The model is looked up on the same GameObject and may be null; every use checks for
        // that.
        model = (Fighter3D) getGameObject().getComponent(ClassRefs.of(Fighter3D.class));
        // place runs before the model is set up, so setVisible uses the inView just copied from
        // the chunk.
        place();
        if (model != null) {
            model.sprite = sprite;
            model.setVisible(inView);
        }
    }

    /**
     * Stands the fighter at its map position on the chunk under it (chunks are 5 units wide, placed
     * by their transform), moving it to that chunk's fighters list when it crosses into it.
     */
    public final void place() {
        SimulatorFloorChunk under = null;
        for (Object value : SimulatorLogic.instance.floorChunks.values()) {
            SimulatorFloorChunk c = (SimulatorFloorChunk) value;
            // Chunk coordinates are the map position divided by 5 and cast to int, which truncates
            // toward zero. x = 12.3 gives 2 and x = -3 gives 0, so every x between -5 and 5 falls
            // in chunk 0. When several chunks match, the last one iterated is used.
            if (c.offsetX == (int) (positionX / 5) && c.offsetZ == (int) (positionZ / 5)) under = c;
        }
        // List membership changes only when the fighter crosses into a different chunk, so it is
        // never added twice.
        if (under != chunk) {
            if (chunk != null) chunk.fighters.remove(this);
            under.fighters.add(this);
            chunk = under;
            inView = under.inView;
            if (model != null) model.setVisible(inView);
        }
        Vector3 corner = new Vector3(under.offsetX * 5, 0, under.offsetZ * 5);
        // The world position is the chunk transform's position plus the offset inside the chunk.
        // At x = 12.3, z = 7 in chunk (2, 1), the corner is (10, 0, 5) and the offset is (2.3, 0,
        // 2).
        getTransform().setPosition(under.getTransform().getPosition().add(new Vector3(positionX, 0, positionZ).subtract(corner)));
    }

    /**
     * The fight, in the plainest rule these members allow: a living fighter takes the nearest living
     * enemy as its target and walks to it at 2 units a second; within 1 unit it attacks, with its
     * team's moves aimed at enemies (FighterData.triggers, those CheckMoveFor finds) in turn, one a
     * move's length (its first applicator's bindings' maxTime); each hit takes the attacker's attack
     * skill (at least 1) from the target's health, and at 0 the target dies, leaves its chunk, and
     * its team's count falls and the counters are redrawn. With no enemy left it stands idle.
     */
    public final void Update() {
        if (state == fighter_state_t.dead || chunk == null) return;
        // The fighter changes target only when it has none or its target has died, so a closer
        // enemy does not pull it away.
        if (target == null || target.state == fighter_state_t.dead) target = nearestEnemy();
        velocityX = velocityZ = 0;
        // The cooldown counts down every frame, even while walking. An attack can therefore land
        // on the first frame in range.
        cooldown -= Time.deltaTime();
        if (target == null) {
            state = fighter_state_t.idle;
            return;
        }
        float dx = target.positionX - positionX;
        float dz = target.positionZ - positionZ;
        float distance = (float) Math.sqrt(dx * dx + dz * dz);
        if (distance > 1) {
            state = fighter_state_t.moving;
            // Velocity is the unit direction times 2. A target 3 units along x and 4 along z is at
            // distance 5, giving velocity (1.2, 1.6).
            velocityX = dx / distance * 2;
            velocityZ = dz / distance * 2;
            positionX += velocityX * Time.deltaTime();
            positionZ += velocityZ * Time.deltaTime();
            // place runs after the move so chunk membership and the transform follow the new
            // position.
            place();
            return;
        }
        state = fighter_state_t.attacking;
        // Fighter data is keyed by animal and variant joined with " x ".
        FighterData data = (FighterData) SimulatorLogic.instance.fighterData.get(animal + " x " + variant);
        if (cooldown > 0 || data.triggers.isEmpty()) return;
        // attacks counts the moves made, and modulo the trigger count it picks the next trigger in
        // turn. Each trigger is an index from 0 to 3 into move1 to move4. With triggers [2, 0],
        // the moves go move3, move1, move3, and so on.
        int index = (Integer) data.triggers.get(attacks++ % data.triggers.size());
        FighterMove move = new FighterMove[] {data.move1, data.move2, data.move3, data.move4}[index];
        // The wait before the next move is the first effect's betaBindings.maxTime.
        cooldown = ((FighterApplicator) move.effects.get(0)).betaBindings.maxTime;
        target.hit(Math.max(1, data.skills.attack));
    }

    /** The nearest living fighter of the other team on the map's chunks, or null. */
    public final SimulatorFighter nearestEnemy() {
        SimulatorFighter nearest = null;
        float best = Float.MAX_VALUE;
        for (Object value : SimulatorLogic.instance.floorChunks.values()) {
            for (Object o : ((SimulatorFloorChunk) value).fighters) {
                SimulatorFighter f = (SimulatorFighter) o;
                // Squared distance is enough for comparing, so no square root is taken.
                float d = (f.positionX - positionX) * (f.positionX - positionX) + (f.positionZ - positionZ) * (f.positionZ - positionZ);
                if (f.team != team && f.state != fighter_state_t.dead && d < best) {
                    best = d;
                    nearest = f;
                }
            }
        }
        return nearest;
    }

    /** Loses damage health; at 0 the fighter dies and its team's counter falls. */
    public final void hit(int damage) {
        health = Math.max(0, health - damage);
        if (health > 0) return;
        state = fighter_state_t.dead;
        chunk.fighters.remove(this);
        chunk = null;
        if (model != null) model.setVisible(false);
        // Any team other than 1 is counted against team2Count.
        if (team == 1) SimulatorLogic.instance.team1Count--;
        else SimulatorLogic.instance.team2Count--;
        SimulatorLogic.instance.redrawCounts();
    }

    @Override
    public Object callMethod(String methodName, Object[] methodArgs) {
        if (methodName.equals("Update") && methodArgs.length == 0) {
            Update();
            return Unit.INSTANCE;
        }
        return EMPTY_RESULT;
    }

    /**
     * Each state carries a numeric value from 0 to 3.
     */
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
