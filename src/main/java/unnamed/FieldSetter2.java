/*
 * Two-argument callback whose fixed opcode selects one action on (instance, value). Opcodes 0–20
 * and 27 upward store value into a field of ContentControl, ConverterControl.QuickFactBase,
 * CustomParticle or CustomParticle2 and return kotlin.Unit. Opcodes 21–24 combine coroutine
 * contexts or pass a Boolean through. Opcodes 25 and 26 return a comparison result as a boxed int.
 * A mismatched instance or value type fails with ClassCastException at the cast.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

import dranonor.engine.Image;
import dranonor.game.ContentControl;
import dranonor.game.ConverterControl;
import dranonor.game.CustomParticle;
import dranonor.game.CustomParticle2;

public final class FieldSetter2 implements TwoArgFunction {
    /**
     * Set once per instance, so a given FieldSetter2 always performs the same action.
     */
    public final byte opcode;

    public FieldSetter2(byte b) {
        this.opcode = b;
    }

    @Override
    public Object invoke(Object instance, Object value) {
        // Every setter case returns this shared Unit value.
        Object unit = kotlin.Unit.INSTANCE;
        switch (this.opcode) {
            // Boolean fields unbox value, so a null value throws NullPointerException; the String
            // fields (opcodes 1, 9, 10 and 12) accept null.
            case 0:
                ((ContentControl) instance).option = ((Boolean) value).booleanValue();
                return unit;
            case 1:
                ((ContentControl) instance).themeName = (String) value;
                return unit;
            case 2:
                ((ContentControl) instance).autoStart = ((Boolean) value).booleanValue();
                return unit;
            case 3:
                ((ContentControl) instance).autoSave = ((Boolean) value).booleanValue();
                return unit;
            case 4:
                ((ContentControl) instance).quickStart = ((Boolean) value).booleanValue();
                return unit;
            case 5:
                ((ContentControl) instance).battleAnim = ((Boolean) value).booleanValue();
                return unit;
            case 6:
                ((ContentControl) instance).commandAnim = ((Boolean) value).booleanValue();
                return unit;
            case 7:
                ((ContentControl) instance).hdScale = ((Boolean) value).booleanValue();
                return unit;
            case 8:
                ((ContentControl) instance).damageDisplay = ((Boolean) value).booleanValue();
                return unit;
            case 9:
                ((ContentControl) instance).bgmOn = (String) value;
                return unit;
            case 10:
                ((ContentControl) instance).bgmOff = (String) value;
                return unit;
            case 11:
                ((ContentControl) instance).quickFact = ((Boolean) value).booleanValue();
                return unit;
            case 12:
                ((ContentControl) instance).autoPlay = (String) value;
                return unit;
            case 13:
                ((ContentControl) instance).egg = ((Boolean) value).booleanValue();
                return unit;
            case 14:
                ((ContentControl) instance).vagent = ((Boolean) value).booleanValue();
                return unit;
            case 15:
                ((ContentControl) instance).exitGame = ((Boolean) value).booleanValue();
                return unit;
            case 16:
                ((ContentControl) instance).autoNarration = ((Boolean) value).booleanValue();
                return unit;
            // id unboxes an Integer, so value must be a non-null Integer; the other QuickFactBase
            // fields take Strings.
            case 17:
                ((ConverterControl.QuickFactBase) instance).id = ((Integer) value).intValue();
                return unit;
            case 18:
                ((ConverterControl.QuickFactBase) instance).stars = (String) value;
                return unit;
            case 19:
                ((ConverterControl.QuickFactBase) instance).saveDate = (String) value;
                return unit;
            case 20:
                ((ConverterControl.QuickFactBase) instance).level = (String) value;
                return unit;
            case 21:
                // Adds the element to the context, replacing one with the same key and keeping a
                // continuation interceptor last (kotlin CoroutineContext.plus).
                return ((CoroutineContext) instance).plus((CoroutineContext.Element) value);
            case 22:
                // Returns the Boolean instance unchanged; value is only cast, so a non-element
                // value throws ClassCastException and otherwise has no effect.
                boolean booleanValue = ((Boolean) instance).booleanValue();
                CoroutineContext.Element it = (CoroutineContext.Element) value;
                return Boolean.valueOf(booleanValue);
            case 23:
                // Same as opcode 21, as is opcode 24.
                return ((CoroutineContext) instance).plus((CoroutineContext.Element) value);
            case 24:
                return ((CoroutineContext) instance).plus((CoroutineContext.Element) value);
            case 25:
                // Delegates entirely to BillingFeature.comparator.
                return BillingFeature.comparator.compare(instance, value);
            case 26:
                Comparable comparable = (Comparable) instance;
                Comparable comparable2 = (Comparable) value;
                // Nulls sort first: (null, null) gives 0, (null, x) gives -1 and (x, null) gives
                // 1.
                if (comparable == null) {
                    return comparable2 == null ? 0 : -1;
                }
                if (comparable2 == null) {
                    return 1;
                }
                // Two Strings go to ChainUtils.compareStrings with
                // StringComparison.CurrentCulture; any other pair uses compareTo, so Integers 3
                // and 5 give a negative result.
                if (!(comparable instanceof String) || !(comparable2 instanceof String)) {
                    return comparable.compareTo(comparable2);
                }
                return ChainUtils.compareStrings((String) comparable, (String) comparable2, StringComparison.CurrentCulture);
            // Opcodes 27 and 28 set the two CustomParticle images; value may be null.
            case 27:
                ((CustomParticle) instance).mainImage = (Image) value;
                return unit;
            case 28:
                ((CustomParticle) instance).overlayImage = (Image) value;
                return unit;
            // Every unlisted opcode, including 29 and negative bytes, sets CustomParticle2.image.
            default:
                ((CustomParticle2) instance).image = (Image) value;
                return unit;
        }
    }
}
