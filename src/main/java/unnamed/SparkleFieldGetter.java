/*
 * Acts as one accessor function selected by propertyId: invoke casts its argument to the type that
 * id expects and returns a field, a getter result or a freshly built value. Ids 0 and 2 read
 * AnimatedSparkle, 4 and 6 AnimatedSparkleControl, 7–12 AnimatedXPBar, 13–14
 * AnimationCommandsInfobar, and 16–17, 19–22, 24–26, 28 and the default read ArenaControl. Ids 1,
 * 3, 5, 18, 23 and 27 treat the argument as an Integer: 1 looks up an animation_type by value, 3
 * and 5 make Sprite arrays, and 18, 23 and 27 make zero-filled byte wrappers; id 15 ignores the
 * argument and returns UnitValue.INSTANCE.
 */
package unnamed;

import dranonor.engine.Sprite;
import dranonor.game.AnimatedSparkle;
import dranonor.game.AnimatedSparkleControl;
import dranonor.game.AnimatedXPBar;
import dranonor.game.AnimationCommandsInfobar;
import dranonor.game.ArenaControl;

import java.util.Iterator;

public final class SparkleFieldGetter implements Invokable {
   public final byte propertyId;

   public SparkleFieldGetter(byte propertyId) {
      this.propertyId = propertyId;
   }

   @Override
   public final Object invoke(Object value) {
      switch (this.propertyId) {
      case 0:
         return ((AnimatedSparkle) value).sprite;
      case 1: {
         int intValue = (Integer) value;
         // Scans the entries in order and stops at the first whose value equals the argument; if
         // the entries run out, found is set to null and the loop exits before the null would be
         // dereferenced.
         Iterator iterator = AnimatedSparkle.animation_type.entries.iterator();

         // Find the animation type whose value matches
         AnimatedSparkle.animation_type found;
         do {
            if (!iterator.hasNext()) {
               found = null;
               break;
            }

            found = (AnimatedSparkle.animation_type) iterator.next();
         } while (found.value != intValue);

         // An unmatched value is logged and null is returned instead of throwing, so callers must
         // handle a null type.
         if (found == null) {
            Logger3.log(StringUtils.concatIntAndString(intValue, "animation_type: "));
         }

         return found;
      }
      case 2:
         return ((AnimatedSparkle) value).animationType;
      case 3: {
         int size = (Integer) value;
         // The argument is the array length: a negative value throws NegativeArraySizeException,
         // and every slot starts null.
         Sprite[] sprites = new Sprite[size];
         for (int i = 0; i < size; i++) {
            sprites[i] = null;
         }

         return sprites;
      }
      case 4:
         return ((AnimatedSparkleControl) value).frames;
      case 5: {
         int size = (Integer) value;
         Sprite[] sprites = new Sprite[size];
         for (int i = 0; i < size; i++) {
            sprites[i] = null;
         }

         return sprites;
      }
      case 6:
         return ((AnimatedSparkleControl) value).specialFrames;
      case 7:
         return ((AnimatedXPBar) value).xpBackground;
      case 8:
         return ((AnimatedXPBar) value).targetXp;
      case 9:
         return ((AnimatedXPBar) value).nextLevelXp;
      case 10:
         return ((AnimatedXPBar) value).xpYellowMask;
      case 11:
         return ((AnimatedXPBar) value).xpYellow;
      case 12:
         return ((AnimatedXPBar) value).currentXp;
      case 13:
         return ((AnimationCommandsInfobar) value).animating;
      case 14:
         return ((AnimationCommandsInfobar) value).heightPercent;
      case 15:
         return UnitValue.INSTANCE;
      case 16:
         return ((ArenaControl) value).getAllyRequested();
      case 17:
         return ((ArenaControl) value).getEnemy0Sprite();
      case 18: {
         int size = (Integer) value;
         // A fresh array is all zeros, so 4 gives a wrapper around four zero bytes.
         return new ByteArrayWrapper(new byte[size]);
      }
      case 19:
         return ((ArenaControl) value).getAddedCompanions();
      case 20: {
         byte[] bytes = ((ArenaControl) value).getEnemy0Bytes();
         // A null array from the getter yields null rather than a wrapper around null.
         return bytes != null ? new ByteArrayWrapper(bytes) : null;
      }
      case 21:
         return ((ArenaControl) value).getEnemy0Text();
      case 22:
         return ((ArenaControl) value).getEnemy1Sprite();
      case 23: {
         int size = (Integer) value;
         return new ByteArrayWrapper(new byte[size]);
      }
      case 24: {
         byte[] bytes = ((ArenaControl) value).getEnemy1Bytes();
         return bytes != null ? new ByteArrayWrapper(bytes) : null;
      }
      case 25:
         return ((ArenaControl) value).getEnemy1Text();
      case 26:
         return ((ArenaControl) value).getEnemy2Sprite();
      case 27: {
         int size = (Integer) value;
         return new ByteArrayWrapper(new byte[size]);
      }
      case 28: {
         byte[] bytes = ((ArenaControl) value).getEnemy2Bytes();
         return bytes != null ? new ByteArrayWrapper(bytes) : null;
      }
      // Reached by any id outside 0–28, including negative byte values.
      default:
         return ((ArenaControl) value).getEnemy2Text();
      }
   }
}
