/*
 * Animates a lightning effect in the arena and tears it down once its bolts reach their snap
 * points. Each onPostRender call, reached through callMethod("FixedUpdate"), advances one shared
 * sprite sequence across six images every second call. While lerping is set, it also pulls two
 * bolt transforms toward opposite corner targets. Once the top bolt points almost the same way as
 * the bottom-right target, snapLightningToEdges queues the gradient textures and sprites for
 * destruction and releases the arena lightning objects through WindowControl.
 */
package dranonor.game;

import dranonor.engine.Component;
import dranonor.engine.GameObject;
import dranonor.engine.Image;
import dranonor.engine.MonoBehaviour;
import dranonor.engine.Sprite;
import dranonor.engine.Texture2D;
import dranonor.engine.Transform;

import unnamed.Base64Decoder;
import unnamed.ClassRefs;
import unnamed.Combatant;
import unnamed.ComponentTypeRef;
import unnamed.DebugLogHolder;
import unnamed.FieldMapper;
import unnamed.FieldSetter;
import unnamed.FieldSetter7;
import unnamed.FieldType;
import unnamed.TwoArgFunction;
import unnamed.ActionCallback;
import unnamed.ChainUtils;
import unnamed.GameLoop;
import unnamed.LogLevel;
import unnamed.PropertyAccessor;
import unnamed.SharedHelpers;
import unnamed.Unit;
import unnamed.Vector2;
import unnamed.Vector3;

public class AnimatedLightning extends MonoBehaviour {
    public Image boltImage1;
    public Image boltImage2;
    public Image boltImage3;
    public Image boltImage4;
    public Image boltImage5;
    public Image boltImage6;
    public boolean lerping;

    /** Ending the lightning is its closing lerp. */
    public final boolean getEnding() {
        return lerping;
    }

    /**
     * Setting this to true starts the closing movement on the next onPostRender.
     */
    public final void setEnding(boolean ending) {
        lerping = ending;
    }
    public Transform boltBottomRight;
    public Transform boltTopLeft;
    public Transform boltTop;
    public Transform boltBottom;
    /**
     * Number of onPostRender calls that each sprite stays on screen.
     */
    public final byte frameInterval = (byte)2;
    public int frameCounter;
    /**
     * Must hold at least one sprite; the same one is shown on all six images.
     */
    public Sprite[] frames;
    public int frameIndex;

    public static void snapLightningToEdges() {
        // Cleared first, ahead of the guarded lookups below.
        ArenaControl.instance.setRepositionPending(false);

        GameObject lightning = WindowControl.instance.findGameObject("Arena - Lightning");

        // A missing child or Image ends in an exception here, which is logged at Log level with an
        // empty stack string; the releases after the block run either way.
        try {
            Transform par1 = lightning.getTransform().find("Lightning");

            Transform par2 = par1.find("mask");
            par2 = par2.find("bg_gradient_clone");

            Component component = (Component) par2;
            Component cmp = null;
            // Takes the first Image on the clone's object; with none, cmp stays null and the
            // sprite access below throws into the handler.
            for (Object comp: component.getGameObject().components) {
                if (comp instanceof Image) {
                    cmp = (Component) comp;
                    break;
                }
            }
            Image patt1 = (Image) cmp;

            par1 = lightning.getTransform().find("Lightning (1)");

            par2 = par1.find("mask");
            par2 = par2.find("bg_gradient_clone_2");

            component = (Component) par2;
            cmp = null;
            for (Object comp: component.getGameObject().components) {
                if (comp instanceof Image) {
                    cmp = (Component) comp;
                    break;
                }
            }
            Image patt2 = (Image) cmp;

            // Only the two gradient images' textures and sprites are queued; the Image components
            // themselves are left in place.
            Texture2D elTex = patt1.sprite.texture;
            GameLoop.queueForDestroy(elTex);
            GameLoop.queueForDestroy(patt2.sprite.texture);
            GameLoop.queueForDestroy(patt1.sprite);
            GameLoop.queueForDestroy(patt2.sprite);
        } catch (Exception e) {
            String msg = SharedHelpers.toInvariantString(e);
            TwoArgFunction sink = ChainUtils.logSink;
            LogLevel level = LogLevel.Log;
            sink.invoke(level, msg);
            ActionCallback handler = DebugLogHolder.handler;
            if (handler != null) {
                handler.accept(msg, "", level);
            }
        }
        // The two snap targets and the lightning object are released by name whether or not the
        // cleanup above succeeded.
        WindowControl.instance.releaseObject("Arena - Snap Lightning Bottom Right");
        WindowControl.instance.releaseObject("Arena - Snap Lightning Top Left");
        WindowControl.instance.releaseObject("Arena - Lightning");
    }

    /**
     * Both dot factors use the normalized end direction, so dotA is that direction's squared
     * length: 1 for a unit result, and a zero result returns 0. dotB then dots the normalized
     * target offset with it, so for unit directions t is the cosine of the angle between them.
     * Example: a target on the line gives 1, and one at 90 degrees or more gives 0.
     */
    public final static float inverseLerp(Vector2 startPos, Vector2 endPos, Vector2 targetPos) {
        Vector2 direction1 = endPos.subtract(startPos);
        Vector2 direction2 = targetPos.subtract(startPos);
        Vector2 first = direction1.normalized();
        Vector2 second = direction1.normalized();
        float dotA = first.x * second.x + first.y * second.y;
        if (dotA == 0.0F) {
            return 0.0F;
        } else {
            Vector2 target = direction2.normalized();
            Vector2 axis = direction1.normalized();
            float dotB = target.x * axis.x + target.y * axis.y;
            float t = dotB / dotA;
            // Targets pointing away from the direction give a negative ratio, which clamps to 0.
            if (t < 0.0F) {
                t = 0.0F;
            } else if (t > 1.0F) {
                t = 1.0F;
            }

            return t;
        }
    }

    @Override
    public final Combatant[] getFieldBindings() {
        return fields;
    }

    @Override
    public final Object callMethod(String key, Object[] args) {
        // Switches on the key's hash first, then checks equals so a colliding string cannot
        // trigger the wrong method.
        switch(key.hashCode()) {
            case -1511568067:
                if (key.equals("FixedUpdate") && args.length == 0) {
                    onPostRender();
                    return Unit.INSTANCE;
                }
                break;
            case -598579294:
                if (key.equals("BoltsReachedEdges") && args.length == 0) {
                    snapLightningToEdges();
                    return Unit.INSTANCE;
                }
                break;
            case 1800447144:
                // Null counts as a valid Vector2 here, so the type check does not exclude it.
                if (key.equals("InverseLerpVector2") && args.length == 3
                        && (args[0] == null || args[0] instanceof Vector2)
                        && (args[1] == null || args[1] instanceof Vector2)
                        && (args[2] == null || args[2] instanceof Vector2)) {
                    // The float result is autoboxed into the returned Object.
                    return inverseLerp((Vector2) args[0], (Vector2) args[1], (Vector2) args[2]);
                }
                break;
        }

        return MonoBehaviour.EMPTY_RESULT;
    }

    @Override
    public final void onPostRender() {
        ++this.frameCounter;

        // Example: with three frames, calls 2, 4 and 6 show indices 1, 2 and 0, so index 0 first
        // appears only after a full cycle.
        if (this.frameCounter == this.frameInterval) {
            // Pre-increment followed by a wrap keeps frameIndex within 0 to length-1, provided it
            // started inside that range.
            int nextIndex = ++this.frameIndex;
            if (nextIndex == this.frames.length) {
                this.frameIndex = 0;
            }

            this.boltImage1.setSprite(this.frames[this.frameIndex]);
            this.boltImage2.setSprite(this.frames[this.frameIndex]);
            this.boltImage3.setSprite(this.frames[this.frameIndex]);
            this.boltImage4.setSprite(this.frames[this.frameIndex]);
            this.boltImage5.setSprite(this.frames[this.frameIndex]);
            this.boltImage6.setSprite(this.frames[this.frameIndex]);
            this.frameCounter = 0;
        }

        if (this.lerping) {
            // The top bolt heads toward the bottom-right target and the bottom bolt toward the
            // top-left one, each stepped with the same fixed factor just under 0.1 per call.
            Transform boltTransform = this.boltTop.getTransform();
            Vector3 boltPosition = this.boltTop.getTransform().getLocalPosition();
            Transform snapTarget = this.boltBottomRight;
            boltTransform.setLocalPosition(Base64Decoder.lerpVector3Clamped(boltPosition, snapTarget.getLocalPosition(), 0.099999994F));

            boltTransform = this.boltBottom.getTransform();
            boltPosition = this.boltBottom.getTransform().getLocalPosition();
            snapTarget = this.boltTopLeft;
            boltTransform.setLocalPosition(Base64Decoder.lerpVector3Clamped(boltPosition, snapTarget.getLocalPosition(), 0.099999994F));

            // Progress compares directions only, the origin and normalized positions, so the
            // distance still left does not matter.
            Vector2 startPos = new Vector2(0.0F, 0.0F);
            Vector2 snapDirection = this.boltBottomRight.getTransform().getLocalPosition().normalized();
            float progress = inverseLerp(startPos, snapDirection, this.boltTop.getTransform().getLocalPosition().normalized());
            // For unit directions, above 0.98 means the top bolt lies within about 11.5 degrees of
            // the target direction; snapping then tears down the lightning, and clearing lerping
            // stops further steps.
            if (progress > 0.98F) {
                snapLightningToEdges();
                this.lerping = false;
            }
        }
    }

    public static final Combatant[] fields;

    static {
        // Twelve bindings, each giving a serialized name, its value type, and numbered accessor
        // and setter objects; the stored names differ from the Java field names.
        Combatant[] temp = new Combatant[12];
        temp[0] = new Combatant("img", new ComponentTypeRef(ClassRefs.of(Image.class)), new PropertyAccessor((byte)15), new FieldSetter7((byte)30), (byte)2);
        temp[1] = new Combatant("img1", new ComponentTypeRef(ClassRefs.of(Image.class)), new PropertyAccessor((byte)19), new FieldSetter7((byte)31), (byte)2);
        temp[2] = new Combatant("img2", new ComponentTypeRef(ClassRefs.of(Image.class)), new PropertyAccessor((byte)20), new FieldSetter7((byte)32), (byte)2);
        temp[3] = new Combatant("img3", new ComponentTypeRef(ClassRefs.of(Image.class)), new PropertyAccessor((byte)22), new FieldSetter7((byte)33), (byte)2);
        temp[4] = new Combatant("img4", new ComponentTypeRef(ClassRefs.of(Image.class)), new PropertyAccessor((byte)23), new FieldSetter7((byte)34), (byte)2);
        temp[5] = new Combatant("img5", new ComponentTypeRef(ClassRefs.of(Image.class)), new PropertyAccessor((byte)21), new FieldSetter7((byte)35), (byte)2);
        temp[6] = new Combatant("lerp_bolts_to_edges", FieldType.BOOLEAN, new PropertyAccessor((byte)24), new FieldSetter7((byte)0), (byte)2);
        temp[7] = new Combatant("snap_top_left", new ComponentTypeRef(ClassRefs.of(Transform.class)), new PropertyAccessor((byte)25), new FieldSetter7((byte)1), (byte)2);
        temp[8] = new Combatant("snap_bottom_right", new ComponentTypeRef(ClassRefs.of(Transform.class)), new PropertyAccessor((byte)26), new FieldSetter7((byte)2), (byte)2);
        temp[9] = new Combatant("bolt1", new ComponentTypeRef(ClassRefs.of(Transform.class)), new PropertyAccessor((byte)27), new FieldSetter7((byte)36), (byte)2);
        temp[10] = new Combatant("bolt2", new ComponentTypeRef(ClassRefs.of(Transform.class)), new PropertyAccessor((byte)16), new FieldSetter7((byte)37), (byte)2);
        // The frames entry wraps the Sprite type in a FieldMapper with its own accessor, unlike
        // the single-value entries.
        temp[11] = new Combatant("frames", new FieldMapper(new ComponentTypeRef(ClassRefs.of(Sprite.class)), new PropertyAccessor((byte)17)), new PropertyAccessor((byte)18), new FieldSetter7((byte)38), (byte)2);
        fields = temp;
    }
}
