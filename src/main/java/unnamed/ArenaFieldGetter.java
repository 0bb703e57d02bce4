/*
 * Acts as one accessor function selected by propertyId: invoke casts its argument to the type that
 * id expects and returns one field or getter result, so each id must be paired with an object of
 * the matching type or a ClassCastException follows. Ids 0–9 read ArenaUsernamesAnimation, 10
 * reads AuctionControl, 11–17 read AuctionNib, 19 and 21–24 and 26 read AudioControl, 27 reads
 * AutoDestroy2, 28 reads AutomatedPlay, and every other id reads BackupControl. Ids 18, 20 and 25
 * instead treat the argument as an Integer length and return a new String array of that size.
 */
package unnamed;

import dranonor.game.ArenaUsernamesAnimation;
import dranonor.game.AuctionControl;
import dranonor.game.AuctionNib;
import dranonor.game.AudioControl;
import dranonor.game.AutoDestroy2;
import dranonor.game.AutomatedPlay;
import dranonor.game.BackupControl;

public final class ArenaFieldGetter implements Invokable {
   /**
    * Fixed at construction, so one instance always reads the same property.
    */
   public final byte propertyId;

   public ArenaFieldGetter(byte propertyId) {
      this.propertyId = propertyId;
   }

   @Override
   public final Object invoke(Object value) {
      switch(this.propertyId) {
      case 0:
         return ((ArenaUsernamesAnimation) value).lowerEndY;
      case 1:
         return ((ArenaUsernamesAnimation) value).arrowUpper;
      case 2:
         return ((ArenaUsernamesAnimation) value).upperAdditionalX;
      case 3:
         return ((ArenaUsernamesAnimation) value).lowerAdditionalX;
      case 4:
         return ((ArenaUsernamesAnimation) value).shiftPercent;
      case 5:
         return ((ArenaUsernamesAnimation) value).arrowLower;
      case 6:
         return ((ArenaUsernamesAnimation) value).upperStartX;
      case 7:
         return ((ArenaUsernamesAnimation) value).upperEndX;
      case 8:
         return ((ArenaUsernamesAnimation) value).lowerStartX;
      case 9:
         return ((ArenaUsernamesAnimation) value).lowerEndX;
      case 10:
         return ((AuctionControl) value).getSellRegion();
      case 11:
         return ((AuctionNib) value).animalImage;
      case 12:
         return ((AuctionNib) value).background;
      case 13:
         return ((AuctionNib) value).backgroundCircle;
      case 14:
         return ((AuctionNib) value).clickToSellLayout;
      case 15:
         return ((AuctionNib) value).sellLayout;
      case 16:
         return ((AuctionNib) value).animalName;
      case 17:
         return ((AuctionNib) value).sellPrice;
      case 18: {
         // The argument is the array length: a negative value throws NegativeArraySizeException
         // and a null argument fails on unboxing. The loop only stores null over Java's default
         // nulls, so 3 yields {null, null, null}.
         int size = (Integer) value;
         String[] names = new String[size];
         for (int i = 0; i < size; i++) {
            names[i] = null;
         }

         return names;
      }
      case 19:
         return ((AudioControl) value).getAutoDestroyingAudio();
      case 20: {
         int size = (Integer) value;
         String[] names = new String[size];
         for (int i = 0; i < size; i++) {
            names[i] = null;
         }

         return names;
      }
      case 21:
         return ((AudioControl) value).getAmbientSounds();
      case 22:
         return ((AudioControl) value).getMusicSource();
      case 23:
         return ((AudioControl) value).getSfxSource();
      case 24:
         return ((AudioControl) value).getSongLineup();
      case 25: {
         int size = (Integer) value;
         String[] names = new String[size];
         for (int i = 0; i < size; i++) {
            names[i] = null;
         }

         return names;
      }
      case 26:
         return ((AudioControl) value).getBattleSongLineup();
      case 27:
         return ((AutoDestroy2) value).delaySeconds;
      case 28:
         return ((AutomatedPlay) value).getAuto_play_button();
      // Reached by any id outside 0–28, including negative byte values.
      default:
         return ((BackupControl) value).backups;
      }
   }
}
