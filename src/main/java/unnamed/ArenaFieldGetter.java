package unnamed;

import dranonor.game.ArenaUsernamesAnimation;
import dranonor.game.AuctionControl;
import dranonor.game.AuctionNib;
import dranonor.game.AudioControl;
import dranonor.game.AutoDestroy2;
import dranonor.game.AutomatedPlay;
import dranonor.game.BackupControl;

/**
 * Each propertyId picks one field read or array factory. value must have the type that case casts
 * to, or a ClassCastException follows.
 */
public final class ArenaFieldGetter implements Invokable {
   public final byte propertyId;

   public ArenaFieldGetter(byte propertyId) {
      this.propertyId = propertyId;
   }

   @Override
   public final Object invoke(Object value) {
      switch(this.propertyId) {
      case 0:
         return ((ArenaUsernamesAnimation) value).usernames;
      case 1:
         return ((ArenaUsernamesAnimation) value).labels;
      case 2:
         return ((ArenaUsernamesAnimation) value).startX;
      case 3:
         return ((ArenaUsernamesAnimation) value).startY;
      case 4:
         return ((ArenaUsernamesAnimation) value).endX;
      case 5:
         return ((ArenaUsernamesAnimation) value).endY;
      case 6:
         return ((ArenaUsernamesAnimation) value).duration;
      case 7:
         return ((ArenaUsernamesAnimation) value).delay;
      case 8:
         return ((ArenaUsernamesAnimation) value).fadeIn;
      case 9:
         return ((ArenaUsernamesAnimation) value).fadeOut;
      case 10:
         return ((AuctionControl) value).sellRegion;
      case 11:
         return ((AuctionNib) value).itemSprite;
      case 12:
         return ((AuctionNib) value).priceText;
      case 13:
         return ((AuctionNib) value).timeText;
      case 14:
         return ((AuctionNib) value).bidButton;
      case 15:
         return ((AuctionNib) value).buyButton;
      case 16:
         return ((AuctionNib) value).background;
      case 17:
         return ((AuctionNib) value).nameText;
      // Returns a String array of size nulls. A negative size throws NegativeArraySizeException.
      case 18: {
         int size = (Integer) value;
         String[] names = new String[size];
         for (int i = 0; i < size; i++) {
            names[i] = null;
         }

         return names;
      }
      case 19:
         return ((AudioControl) value).songLineup;
      case 20: {
         int size = (Integer) value;
         String[] names = new String[size];
         for (int i = 0; i < size; i++) {
            names[i] = null;
         }

         return names;
      }
      case 21:
         return ((AudioControl) value).ambientSounds;
      case 22:
         return ((AudioControl) value).musicSource;
      case 23:
         return ((AudioControl) value).sfxSource;
      case 24:
         return ((AudioControl) value).volume;
      case 25: {
         int size = (Integer) value;
         String[] names = new String[size];
         for (int i = 0; i < size; i++) {
            names[i] = null;
         }

         return names;
      }
      case 26:
         return ((AudioControl) value).battleSongLineup;
      case 27:
         return ((AutoDestroy2) value).lifetime;
      case 28:
         return ((AutomatedPlay) value).actions;
      // Any id not listed above, including negative bytes, reads backups from a BackupControl.
      default:
         return ((BackupControl) value).backups;
      }
   }
}
