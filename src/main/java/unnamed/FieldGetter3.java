/*
 * A Function that reads one property of its argument, picked by the fieldIndex fixed at
 * construction: indices 0–1 read a RoundOverAlly, 3–21 a ScrollRegion, 22–25 a ScrollText, 27
 * calls getFighterPrefab on a SimulatorControl, and 28 and every other value read a
 * SimulatorFighter. Indices 2 and 26 ignore the argument. An object of the wrong class for the
 * index throws ClassCastException.
 */
package unnamed;

import dranonor.game.RoundOverAlly;
import dranonor.game.ScrollRegion;
import dranonor.game.ScrollText;
import dranonor.game.SimulatorControl;
import dranonor.game.SimulatorFighter;

public final class FieldGetter3 implements Function {
   /**
    * Only cases 0 to 28 are listed; any other byte, negatives included, falls to the default
    * branch.
    */
   public final byte fieldIndex;

   @Override
   public final Object invoke(Object target) {
      // A null target passes the cast but throws NullPointerException on the read, except for
      // indices 2 and 26.
      switch (this.fieldIndex) {
         case 0:
            return ((RoundOverAlly) target).levelUpText;
         case 1:
            return ((RoundOverAlly) target).rankUpText;
         case 2:
            // The target is not cast here, so any argument, including null, is accepted.
            return null;
         case 3:
            return ((ScrollRegion) target).scrollTransform;
         case 4:
            return ((ScrollRegion) target).dynamicNibPrefab;
         case 5:
            return ((ScrollRegion) target).dynamicNibsOriginX;
         case 6:
            return ((ScrollRegion) target).dynamicNibsOriginY;
         case 7:
            return ((ScrollRegion) target).dynamicNibsMinY;
         case 8:
            return ((ScrollRegion) target).isClubhouseKey;
         case 9:
            return ((ScrollRegion) target).dynamicNibsMaxY;
         case 10:
            return ((ScrollRegion) target).usesSkippers;
         case 11:
            return ((ScrollRegion) target).instantiatedDynamicNibs;
         case 12:
            return ((ScrollRegion) target).maxScroll;
         case 13:
            return ((ScrollRegion) target).pressedNibSkip;
         case 14:
            return ((ScrollRegion) target).dragStart;
         case 15:
            return ((ScrollRegion) target).nib;
         case 16:
            return ((ScrollRegion) target).nibBgStrip;
         case 17:
            return ((ScrollRegion) target).skippersParent;
         case 18:
            return ((ScrollRegion) target).dynamicRowsUpwards;
         case 19:
            return ((ScrollRegion) target).dynamicRowsDownwards;
         case 20:
            return ((ScrollRegion) target).dynamicNibsPerRow;
         case 21:
            return ((ScrollRegion) target).dynamicNibSpacing;
         case 22:
            return ((ScrollText) target).scrollObj;
         case 23:
            return ((ScrollText) target).minY;
         case 24:
            return ((ScrollText) target).maxY;
         case 25:
            return ((ScrollText) target).decelerationRate;
         case 26:
            // Random int from 65536 up to Integer.MAX_VALUE
            return kotlin.random.Random.Default.nextInt(2147418112) + 65536;
         case 27:
            return ((SimulatorControl) target).getFighterPrefab();
         case 28:
            return ((SimulatorFighter) target).delegate1;
         // Covers index 29 and every unlisted value, each read as delegate2 of a SimulatorFighter.
         default:
            return ((SimulatorFighter) target).delegate2;
      }
   }

   public FieldGetter3(byte fieldIndex) {
      this.fieldIndex = fieldIndex;
   }
}
