/*
 * Holds two sprite sequences for sparkle animations and publishes the most recently awakened
 * component through a static instance; it declares two serialized bindings, "frames" and
 * "frames_special_ability".
 */
package dranonor.game;

import dranonor.engine.MonoBehaviour;
import dranonor.engine.Sprite;

import unnamed.ClassRefs;
import unnamed.Combatant;
import unnamed.ComponentTypeRef;
import unnamed.FieldMapper;
import unnamed.FieldSetter7;
import unnamed.SparkleFieldGetter;

public class AnimatedSparkleControl extends MonoBehaviour {
    public Sprite[] frames;
    public Sprite[] specialFrames;
    public static AnimatedSparkleControl instance;

    @Override
    public void onAwake() {
        // Each awakening overwrites instance, so with several components the last one to awaken
        // wins.
        instance = this;
    }

    public static final Combatant[] fields;

    static {
        // Both entries wrap the Sprite type in a FieldMapper, each with its own numbered getters
        // and setter.
        Combatant[] temp = new Combatant[2];
        temp[0] = new Combatant("frames", new FieldMapper(new ComponentTypeRef(ClassRefs.of(Sprite.class)), new SparkleFieldGetter((byte)3)), new SparkleFieldGetter((byte)4), new FieldSetter7((byte)7), (byte)2);
        temp[1] = new Combatant("frames_special_ability", new FieldMapper(new ComponentTypeRef(ClassRefs.of(Sprite.class)), new SparkleFieldGetter((byte)5)), new SparkleFieldGetter((byte)6), new FieldSetter7((byte)8), (byte)2);
        fields = temp;
    }

    @Override
    public final Combatant[] getFieldBindings() {
        return fields;
    }
}
