/*
 * Writes one value into one member of a game object; the member is picked by the kind byte fixed
 * at construction. invoke casts its first argument to the class that owns the member and its
 * second to the member's type. It then assigns a public field or calls a setter, and returns
 * Unit.INSTANCE. A mismatched object or value type makes the cast throw ClassCastException before
 * anything is written.
 */
package unnamed;

import dranonor.engine.AudioSource;
import dranonor.engine.GameObject;
import dranonor.engine.Image;
import dranonor.engine.TextMeshProUGUI;
import dranonor.game.ArenaUsernamesAnimation;
import dranonor.game.AuctionControl;
import dranonor.game.AuctionNib;
import dranonor.game.AudioControl;
import dranonor.game.AutoDestroy2;
import dranonor.game.AutomatedPlay;
import dranonor.game.BackupControl;
import dranonor.game.ScrollRegion;

public final class FieldSetter8 implements FieldWriter {
    /**
     * Kinds 0 to 28 each name one member; 29 and every other byte value take the default branch.
     */
    public final byte kind;


    public FieldSetter8(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object fieldDescriptor, Object fieldValue) {
        byte b = this.kind;

        switch (b) {
            // Kinds 0 to 2 write float positions on ArenaUsernamesAnimation, so the value must be
            // a Float.
            case 0:
                ((ArenaUsernamesAnimation) fieldDescriptor).upperStartX = (Float) fieldValue;
                break;
            case 1:
                ((ArenaUsernamesAnimation) fieldDescriptor).upperEndX = (Float) fieldValue;
                break;
            case 2:
                ((ArenaUsernamesAnimation) fieldDescriptor).lowerStartX = (Float) fieldValue;
                break;
            // Kind 3 goes through setSellRegion rather than a field, so whatever that setter does
            // also runs.
            case 3:
                ((AuctionControl) fieldDescriptor).setSellRegion((ScrollRegion) fieldValue);
                break;
            // Kinds 4 to 10 assign AuctionNib's game objects, image and texts directly.
            case 4:
                ((AuctionNib) fieldDescriptor).background = (GameObject) fieldValue;
                break;
            case 5:
                ((AuctionNib) fieldDescriptor).backgroundCircle = (GameObject) fieldValue;
                break;
            case 6:
                ((AuctionNib) fieldDescriptor).clickToSellLayout = (GameObject) fieldValue;
                break;
            case 7:
                ((AuctionNib) fieldDescriptor).sellLayout = (GameObject) fieldValue;
                break;
            case 8:
                ((AuctionNib) fieldDescriptor).animalImage = (Image) fieldValue;
                break;
            case 9:
                ((AuctionNib) fieldDescriptor).animalName = (TextMeshProUGUI) fieldValue;
                break;
            case 10:
                ((AuctionNib) fieldDescriptor).sellPrice = (TextMeshProUGUI) fieldValue;
                break;
            // Kinds 11 to 16 all use AudioControl setters: 11, 13 and 16 take String arrays, 12 a
            // GameObject, and 14 and 15 AudioSource values.
            case 11:
                ((AudioControl) fieldDescriptor).setBattleSongLineup((String[]) fieldValue);
                break;
            case 12:
                ((AudioControl) fieldDescriptor).setAutoDestroyingAudio((GameObject) fieldValue);
                break;
            case 13:
                ((AudioControl) fieldDescriptor).setAmbientSounds((String[]) fieldValue);
                break;
            case 14:
                ((AudioControl) fieldDescriptor).setMusicSource((AudioSource) fieldValue);
                break;
            case 15:
                ((AudioControl) fieldDescriptor).setSfxSource((AudioSource) fieldValue);
                break;
            case 16:
                ((AudioControl) fieldDescriptor).setSongLineup((String[]) fieldValue);
                break;
            // Kind 17 writes a Float delay on AutoDestroy2, and kind 18 goes through the
            // AutomatedPlay button setter.
            case 17:
                ((AutoDestroy2) fieldDescriptor).delaySeconds = (Float) fieldValue;
                break;
            case 18:
                ((AutomatedPlay) fieldDescriptor).setAuto_play_button((GameObject) fieldValue);
                break;
            // Kinds 19 to 28 assign BackupControl's images, panel and text fields directly.
            case 19:
                ((BackupControl) fieldDescriptor).backgroundImage = (Image) fieldValue;
                break;
            case 20:
                ((BackupControl) fieldDescriptor).iconImage = (Image) fieldValue;
                break;
            case 21:
                ((BackupControl) fieldDescriptor).titleText = (TextMeshProUGUI) fieldValue;
                break;
            case 22:
                ((BackupControl) fieldDescriptor).statusText = (TextMeshProUGUI) fieldValue;
                break;
            case 23:
                ((BackupControl) fieldDescriptor).progressText = (TextMeshProUGUI) fieldValue;
                break;
            case 24:
                ((BackupControl) fieldDescriptor).panel = (GameObject) fieldValue;
                break;
            case 25:
                ((BackupControl) fieldDescriptor).dateText = (TextMeshProUGUI) fieldValue;
                break;
            case 26:
                ((BackupControl) fieldDescriptor).sizeText = (TextMeshProUGUI) fieldValue;
                break;
            case 27:
                ((BackupControl) fieldDescriptor).countText = (TextMeshProUGUI) fieldValue;
                break;
            case 28:
                ((BackupControl) fieldDescriptor).versionText = (TextMeshProUGUI) fieldValue;
                break;
            // Kind 29 lands here, but so does any unlisted kind, which then needs a BackupControl
            // target; a new member needs its own case above this one.
            default:
                ((BackupControl) fieldDescriptor).messageText = (TextMeshProUGUI) fieldValue;
                break;
        }
        // Every kind returns the same Unit.INSTANCE, so the result never tells callers which
        // member was written.
        return Unit.INSTANCE;
    }
}
