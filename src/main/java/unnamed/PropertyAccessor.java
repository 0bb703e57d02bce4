/*
 * Single function object whose byte, fixed at construction, selects one of thirty behaviours in
 * invoke. Most variants cast the argument to AnimalAnimationCommands, AnimatedLightning or
 * AnimatedSparkle and return one of its fields. The rest turn a map entry into a line of text or
 * make a sprite array of a given length. Callers must pass an argument of the type their variant
 * expects, because nothing checks it before the cast.
 */
package unnamed;

import dranonor.android.DranonorApp;
import dranonor.engine.Sprite;
import dranonor.game.AnimalAnimationCommands;
import dranonor.game.AnimatedLightning;
import dranonor.game.AnimatedSparkle;

import java.util.Map;

public final class PropertyAccessor implements Function {

    /**
     * Chooses the branch in invoke: 0 to 13 read AnimalAnimationCommands, 14 formats an entry, 15
     * to 27 read AnimatedLightning except 17, 28 reads minScale and any other value maxScale of
     * AnimatedSparkle.
     */
    public final byte variant;

    /**
     * The byte is stored unchecked; any value outside 0 to 28 behaves as the default branch.
     */
    public PropertyAccessor(byte b) {
        this.variant = b;
    }

    // Each variant reads one property of an animation object; variant 17 builds an empty sprite array.
    @Override // unnamed.Function
    public final Object invoke(Object obj) {
        switch (this.variant) {
            // First of fourteen branches that each return one AnimalAnimationCommands field, boxed
            // if it is primitive.
            case 0: {
                FieldInfo[] descriptors = AnimalAnimationCommands.N;
                // Throws NullPointerException for a null argument before the cast; a non-null
                // argument of another class fails at the cast with ClassCastException instead.
                obj.getClass();
                return ((AnimalAnimationCommands) obj).ultraRareSparkleColor;
            }
            case 1: {
                FieldInfo[] descriptors = AnimalAnimationCommands.N;
                obj.getClass();
                return ((AnimalAnimationCommands) obj).legendarySparkleColor;
            }
            case 2: {
                FieldInfo[] descriptors = AnimalAnimationCommands.N;
                obj.getClass();
                return ((AnimalAnimationCommands) obj).mythicalSparkleColor;
            }
            case 3: {
                FieldInfo[] descriptors = AnimalAnimationCommands.N;
                obj.getClass();
                return ((AnimalAnimationCommands) obj).starsBackground;
            }
            case 4: {
                FieldInfo[] descriptors = AnimalAnimationCommands.N;
                obj.getClass();
                return ((AnimalAnimationCommands) obj).divineSparkleColor;
            }
            case 5: {
                FieldInfo[] descriptors = AnimalAnimationCommands.N;
                obj.getClass();
                return ((AnimalAnimationCommands) obj).supremeSparkleColor;
            }
            case 6: {
                FieldInfo[] descriptors = AnimalAnimationCommands.N;
                obj.getClass();
                return ((AnimalAnimationCommands) obj).showResultOnReceived;
            }
            case 7: {
                FieldInfo[] descriptors = AnimalAnimationCommands.N;
                obj.getClass();
                return ((AnimalAnimationCommands) obj).instantiatedStars;
            }
            case 8: {
                FieldInfo[] descriptors = AnimalAnimationCommands.N;
                obj.getClass();
                return ((AnimalAnimationCommands) obj).resultPending;
            }
            case 9: {
                FieldInfo[] descriptors = AnimalAnimationCommands.N;
                obj.getClass();
                return ((AnimalAnimationCommands) obj).resultObject;
            }
            case 10: {
                FieldInfo[] descriptors = AnimalAnimationCommands.N;
                obj.getClass();
                return ((AnimalAnimationCommands) obj).starPrefab;
            }
            case 11: {
                FieldInfo[] descriptors = AnimalAnimationCommands.N;
                obj.getClass();
                return ((AnimalAnimationCommands) obj).bgWhite;
            }
            case 12: {
                FieldInfo[] descriptors = AnimalAnimationCommands.N;
                obj.getClass();
                return ((AnimalAnimationCommands) obj).starsText;
            }
            case 13: {
                FieldInfo[] descriptors = AnimalAnimationCommands.N;
                obj.getClass();
                return ((AnimalAnimationCommands) obj).commonColor;
            }
            case 14: {
                // Expects a Map.Entry; the result starts with the key's string form followed by an
                // equals sign, then the formatted value.
                Map.Entry entry = (Map.Entry) obj;
                int flag = DranonorApp.DEFAULT_FLAG;
                return entry.getKey() + "=" + String.format("", entry.getValue()) + "";
            }
            // Cases 15 to 27, apart from 17, read AnimatedLightning fields, each with the same
            // null check and cast as above.
            case 15: {
                FieldInfo[] descriptors = AnimatedLightning.fields;
                obj.getClass();
                return ((AnimatedLightning) obj).boltImage1;
            }
            case 16: {
                FieldInfo[] descriptors = AnimatedLightning.fields;
                obj.getClass();
                return ((AnimatedLightning) obj).boltBottom;
            }
            case 17: {
                // Unboxes the requested length; a null argument throws NullPointerException and a
                // negative one NegativeArraySizeException.
                int intValue = ((Integer) obj).intValue();
                FieldInfo[] descriptors = AnimatedLightning.fields;
                // For an argument of 3 this yields a three-element array whose entries all stay
                // null, as the loop below writes null into each slot.
                Sprite[] spriteArr = new Sprite[intValue];
                for (int index = 0; index < intValue; index++) {
                    spriteArr[index] = null;
                }
                return spriteArr;
            }
            case 18: {
                FieldInfo[] descriptors = AnimatedLightning.fields;
                obj.getClass();
                return ((AnimatedLightning) obj).frames;
            }
            case 19: {
                FieldInfo[] descriptors = AnimatedLightning.fields;
                obj.getClass();
                return ((AnimatedLightning) obj).boltImage2;
            }
            case 20: {
                FieldInfo[] descriptors = AnimatedLightning.fields;
                obj.getClass();
                return ((AnimatedLightning) obj).boltImage3;
            }
            case 21: {
                FieldInfo[] descriptors = AnimatedLightning.fields;
                obj.getClass();
                return ((AnimatedLightning) obj).boltImage6;
            }
            case 22: {
                FieldInfo[] descriptors = AnimatedLightning.fields;
                obj.getClass();
                return ((AnimatedLightning) obj).boltImage4;
            }
            case 23: {
                FieldInfo[] descriptors = AnimatedLightning.fields;
                obj.getClass();
                return ((AnimatedLightning) obj).boltImage5;
            }
            case 24: {
                FieldInfo[] descriptors = AnimatedLightning.fields;
                obj.getClass();
                return ((AnimatedLightning) obj).lerping;
            }
            case 25: {
                FieldInfo[] descriptors = AnimatedLightning.fields;
                obj.getClass();
                return ((AnimatedLightning) obj).boltBottomRight;
            }
            case 26: {
                FieldInfo[] descriptors = AnimatedLightning.fields;
                obj.getClass();
                return ((AnimatedLightning) obj).boltTopLeft;
            }
            case 27: {
                FieldInfo[] descriptors = AnimatedLightning.fields;
                obj.getClass();
                return ((AnimatedLightning) obj).boltTop;
            }
            // The last two branches read the AnimatedSparkle scale fields.
            case 28: {
                Object descriptors = AnimatedSparkle.properties;
                obj.getClass();
                return ((AnimatedSparkle) obj).minScale;
            }
            // Reached for 29 and for every value not matched above, including negative bytes,
            // which widen to negative ints.
            default: {
                Object descriptors = AnimatedSparkle.properties;
                obj.getClass();
                return ((AnimatedSparkle) obj).maxScale;
            }
        }
    }
}
