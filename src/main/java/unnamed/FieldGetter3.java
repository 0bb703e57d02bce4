package unnamed;

import dranonor.game.RoundOverAlly;
import dranonor.game.ScrollRegion;
import dranonor.game.ScrollText;
import dranonor.game.SimulatorControl;
import dranonor.game.SimulatorFighter;

public final class FieldGetter3 implements Function {
   public final byte fieldIndex;

   @Override
   public final Object invoke(Object target) {
      switch (this.fieldIndex) {
         case 0:
            return ((RoundOverAlly) target).delegate1;
         case 1:
            return ((RoundOverAlly) target).delegate2;
         case 2:
            return null;
         case 3:
            return ((ScrollRegion) target).delegate1;
         case 4:
            return ((ScrollRegion) target).delegate11;
         case 5:
            return ((ScrollRegion) target).delegate12;
         case 6:
            return ((ScrollRegion) target).delegate13;
         case 7:
            return ((ScrollRegion) target).delegate14;
         case 8:
            return ((ScrollRegion) target).delegate6;
         case 9:
            return ((ScrollRegion) target).delegate15;
         case 10:
            return ((ScrollRegion) target).delegate2;
         case 11:
            return ((ScrollRegion) target).delegate16;
         case 12:
            return ((ScrollRegion) target).delegate17;
         case 13:
            return ((ScrollRegion) target).delegate18;
         case 14:
            return ((ScrollRegion) target).delegate19;
         case 15:
            return ((ScrollRegion) target).delegate3;
         case 16:
            return ((ScrollRegion) target).delegate4;
         case 17:
            return ((ScrollRegion) target).delegate5;
         case 18:
            return ((ScrollRegion) target).delegate7;
         case 19:
            return ((ScrollRegion) target).delegate8;
         case 20:
            return ((ScrollRegion) target).delegate9;
         case 21:
            return ((ScrollRegion) target).delegate10;
         case 22:
            return ((ScrollText) target).delegate1;
         case 23:
            return ((ScrollText) target).delegate2;
         case 24:
            return ((ScrollText) target).delegate3;
         case 25:
            return ((ScrollText) target).delegate4;
         case 26:
            // Random int from 65536 up to Integer.MAX_VALUE
            return RandomSource.defaultRandom.getImpl().nextInt(2147418112) + 65536;
         case 27:
            return ((SimulatorControl) target).delegate1;
         case 28:
            return ((SimulatorFighter) target).delegate1;
         default:
            return ((SimulatorFighter) target).delegate2;
      }
   }

   public FieldGetter3(byte fieldIndex) {
      this.fieldIndex = fieldIndex;
   }
}
