/*
 * Writes one value into one field of a game object, or calls one setter on it, with the target
 * chosen by the kind byte fixed at construction. invoke receives the object and the new value as
 * plain Objects and casts both to the types the chosen case expects, so a mismatched pair throws
 * ClassCastException. Primitive fields are unboxed from their wrapper types, so a null value for
 * one of them throws NullPointerException. Every call returns the shared unit result, so the
 * object fits wherever a two-argument function returning a value is expected.
 */
package unnamed;

import dranonor.engine.Image;
import dranonor.engine.RectTransform;
import dranonor.engine.Sprite;
import dranonor.engine.Transform;
import dranonor.game.AnimatedLightning;
import dranonor.game.AnimatedSparkle;
import dranonor.game.AnimatedSparkleControl;
import dranonor.game.AnimatedXPBar;
import dranonor.game.AnimationCommandsInfobar;
import dranonor.game.ArenaControl;
import dranonor.game.TempAudioControl;

public final class FieldSetter7 implements FieldWriter {
    /**
     * Fixed at construction; it picks the switch case that every invoke call runs.
     */
    public final byte kind;

    public FieldSetter7(byte b) {
        this.kind = b;
    }

    /**
     * obj2 must be the exact wrapper or reference type of the target: a Boolean, Integer or Float
     * is unboxed, and arrays and objects are cast as they are.
     */
    @Override // unnamed.FieldWriter
    public final Object invoke(Object obj, Object obj2) {
        // Kind ranges: 0–2 AnimatedLightning, 3–6 AnimatedSparkle, 7–8 AnimatedSparkleControl,
        // 9–14 AnimatedXPBar, 15–16 AnimationCommandsInfobar, 17–29 ArenaControl, 30–38 AnimatedLightning, 39–41 TempAudioControl. Each kind is
        // a fixed index, so renumbering changes which field every existing instance writes.
        switch (this.kind) {
            // A Boolean is unboxed here, so a null value throws NullPointerException; the same
            // holds for every boolean, int and float field below.
            case 0:
                // Reading this static field forces the class to be initialized before the field is
                // written; later cases repeat this with their own classes.
                FieldInfo[] fieldDescriptorArr = AnimatedLightning.fields;
                ((AnimatedLightning) obj).lerping = ((Boolean) obj2).booleanValue();
                break;
            case 1:
                // Cases 1 and 2 store Transform references directly, and a null value is accepted
                // and stored.
                FieldInfo[] fieldDescriptorArr2 = AnimatedLightning.fields;
                ((AnimatedLightning) obj).boltBottomRight = (Transform) obj2;
                break;
            case 2:
                FieldInfo[] fieldDescriptorArr3 = AnimatedLightning.fields;
                ((AnimatedLightning) obj).boltTopLeft = (Transform) obj2;
                break;
            case 3:
                // This static is typed as Object here, but reading it still initializes
                // AnimatedSparkle before its field is set.
                Object fieldDescriptorArr4 = AnimatedSparkle.properties;
                ((AnimatedSparkle) obj).image = (Image) obj2;
                break;
            // frameIndex needs an Integer; a Long or Short fails the cast even when the number is
            // small.
            case 4:
                Object fieldDescriptorArr5 = AnimatedSparkle.properties;
                ((AnimatedSparkle) obj).frameIndex = ((Integer) obj2).intValue();
                break;
            case 5:
                Object fieldDescriptorArr6 = AnimatedSparkle.properties;
                ((AnimatedSparkle) obj).active = ((Boolean) obj2).booleanValue();
                break;
            // The value must be a constant of the nested animation_type enum, or null.
            case 6:
                Object fieldDescriptorArr7 = AnimatedSparkle.properties;
                ((AnimatedSparkle) obj).animationType = (AnimatedSparkle.animation_type) obj2;
                break;
            case 7:
                // Reading the singleton only triggers class setup; the write goes to obj, which
                // need not be that instance.
                AnimatedSparkleControl sparkleControl = AnimatedSparkleControl.instance;
                ((AnimatedSparkleControl) obj).frames = (Sprite[]) obj2;
                break;
            // Like frames, specialFrames keeps the caller's array itself, so later changes to that
            // array show through.
            case 8:
                AnimatedSparkleControl sparkleControl2 = AnimatedSparkleControl.instance;
                ((AnimatedSparkleControl) obj).specialFrames = (Sprite[]) obj2;
                break;
            // XP values require a Float; a Double such as 1.0d fails the cast.
            case 9:
                FieldInfo[] fieldDescriptorArr10 = AnimatedXPBar.fieldDescriptors;
                ((AnimatedXPBar) obj).targetXp = ((Float) obj2).floatValue();
                break;
            case 10:
                FieldInfo[] fieldDescriptorArr11 = AnimatedXPBar.fieldDescriptors;
                ((AnimatedXPBar) obj).nextLevelXp = ((Float) obj2).floatValue();
                break;
            // Cases 11 to 13 set the bar's background, mask and yellow transforms, and 14 sets
            // currentXp from a Float.
            case 11:
                FieldInfo[] fieldDescriptorArr12 = AnimatedXPBar.fieldDescriptors;
                ((AnimatedXPBar) obj).xpBackground = (RectTransform) obj2;
                break;
            case 12:
                FieldInfo[] fieldDescriptorArr13 = AnimatedXPBar.fieldDescriptors;
                ((AnimatedXPBar) obj).xpYellowMask = (RectTransform) obj2;
                break;
            case 13:
                FieldInfo[] fieldDescriptorArr14 = AnimatedXPBar.fieldDescriptors;
                ((AnimatedXPBar) obj).xpYellow = (RectTransform) obj2;
                break;
            case 14:
                FieldInfo[] fieldDescriptorArr15 = AnimatedXPBar.fieldDescriptors;
                ((AnimatedXPBar) obj).currentXp = ((Float) obj2).floatValue();
                break;
            // Infobar kinds: 15 sets the animating flag and 16 sets heightPercent from a Float.
            case 15:
                AnimationCommandsInfobar infobar = AnimationCommandsInfobar.instance;
                ((AnimationCommandsInfobar) obj).animating = ((Boolean) obj2).booleanValue();
                break;
            case 16:
                AnimationCommandsInfobar infobar2 = AnimationCommandsInfobar.instance;
                ((AnimationCommandsInfobar) obj).heightPercent = ((Float) obj2).floatValue();
                break;
            // From 17 on, ArenaControl values go through setters rather than direct field writes,
            // so whatever those setters do runs as well.
            case 17:
                ArenaControl arenaControl = ArenaControl.instance;
                ((ArenaControl) obj).setAllyRequested(((Boolean) obj2).booleanValue());
                break;
            case 18:
                ArenaControl arenaControl2 = ArenaControl.instance;
                ((ArenaControl) obj).setEnemy0Sprite((Sprite) obj2);
                break;
            case 19: {
                ArenaControl arenaControl3 = ArenaControl.instance;
                // The wrapper is unwrapped to its byte array; a null wrapper passes null bytes to
                // the setter instead of throwing.
                ByteArrayWrapper wrapper = (ByteArrayWrapper) obj2;
                ((ArenaControl) obj).setEnemy0Bytes(wrapper != null ? wrapper.bytes : null);
                break;
            }
            case 20:
                ArenaControl arenaControl4 = ArenaControl.instance;
                ((ArenaControl) obj).setEnemy0Text((String) obj2);
                break;
            case 21:
                ArenaControl arenaControl5 = ArenaControl.instance;
                ((ArenaControl) obj).setEnemy1Sprite((Sprite) obj2);
                break;
            // Uses the same null-tolerant unwrapping as kind 19, for enemy 1.
            case 22: {
                ArenaControl arenaControl6 = ArenaControl.instance;
                ByteArrayWrapper wrapper = (ByteArrayWrapper) obj2;
                ((ArenaControl) obj).setEnemy1Bytes(wrapper != null ? wrapper.bytes : null);
                break;
            }
            // Kind 23 sits between enemy 1's bytes and text, so kind numbers do not follow enemy
            // order strictly; it needs an Integer[], not an int[].
            case 23:
                ArenaControl arenaControl7 = ArenaControl.instance;
                ((ArenaControl) obj).setAddedCompanions((Integer[]) obj2);
                break;
            case 24:
                ArenaControl arenaControl8 = ArenaControl.instance;
                ((ArenaControl) obj).setEnemy1Text((String) obj2);
                break;
            case 25:
                ArenaControl arenaControl9 = ArenaControl.instance;
                ((ArenaControl) obj).setEnemy2Sprite((Sprite) obj2);
                break;
            // Enemy 2 repeats the sprite, bytes and text pattern at kinds 25 to 27, with bytes
            // unwrapped as in 19.
            case 26: {
                ArenaControl arenaControl10 = ArenaControl.instance;
                ByteArrayWrapper wrapper = (ByteArrayWrapper) obj2;
                ((ArenaControl) obj).setEnemy2Bytes(wrapper != null ? wrapper.bytes : null);
                break;
            }
            case 27:
                ArenaControl arenaControl11 = ArenaControl.instance;
                ((ArenaControl) obj).setEnemy2Text((String) obj2);
                break;
            // The Boolean is unboxed before the setter runs, so null fails before the setter runs.
            case 28:
                ArenaControl arenaControl12 = ArenaControl.instance;
                ((ArenaControl) obj).setMainArenaShowing(((Boolean) obj2).booleanValue());
                break;
            // 30–38: AnimatedLightning's bolt images, bolts and frames.
            case 30: ((AnimatedLightning) obj).boltImage1 = (Image) obj2; break;
            // The six image slots map to kinds 30 to 35 in order; for example, boltImage4 is kind
            // 33.
            case 31: ((AnimatedLightning) obj).boltImage2 = (Image) obj2; break;
            case 32: ((AnimatedLightning) obj).boltImage3 = (Image) obj2; break;
            case 33: ((AnimatedLightning) obj).boltImage4 = (Image) obj2; break;
            case 34: ((AnimatedLightning) obj).boltImage5 = (Image) obj2; break;
            case 35: ((AnimatedLightning) obj).boltImage6 = (Image) obj2; break;
            case 36: ((AnimatedLightning) obj).boltTop = (Transform) obj2; break;
            case 37: ((AnimatedLightning) obj).boltBottom = (Transform) obj2; break;
            // Kind 38 replaces the whole frames array with the given reference.
            case 38: ((AnimatedLightning) obj).frames = (Sprite[]) obj2; break;
            // 39–41: TempAudioControl's sound lists.
            case 39: ((TempAudioControl) obj).attackIntroSfx = (String[]) obj2; break;
            // Each sound list must be a String[]; a List fails the cast.
            case 40: ((TempAudioControl) obj).collideEnemySfx = (String[]) obj2; break;
            case 41: ((TempAudioControl) obj).collideSelfSfx = (String[]) obj2; break;
            // Every kind not matched above lands here, including 29, 42 and negative bytes, and
            // sets the friends-play flag; an obj that is not an ArenaControl throws.
            default:
                ArenaControl arenaControl13 = ArenaControl.instance;
                ((ArenaControl) obj).setPlayingWithFriends(((Boolean) obj2).booleanValue());
                break;
        }
        // Always the shared unit instance, never the old or the new value.
        return UnitResult.instance;
    }
}
