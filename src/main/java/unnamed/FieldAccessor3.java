/*
 * Maps a byte selector to one Object-to-Object operation, letting a single Invokable type stand
 * for thirty different lambdas. Most branches read a getter or field from an ArenaControl, an
 * ArenaControl.rank or an ArenaUsernamesAnimation. Selectors 3, 7, 8 and 12 take an Integer size
 * and build a filled array of that length. Selector 20 instead forwards a PacketCollection to
 * PlayWithFriendsControl and returns UnitResult.INSTANCE.
 */
package unnamed;

import dranonor.game.ArenaControl;
import dranonor.game.ArenaUsernamesAnimation;
import dranonor.game.PacketCollection;
import dranonor.game.PlayWithFriendsControl;

public final class FieldAccessor3 implements Invokable {
    public final byte selector;

    public FieldAccessor3(byte selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke(Object o) {
        // Each branch casts o to its own expected type, so passing the wrong kind of object for a
        // selector fails with a ClassCastException.
        switch (selector) {
            case 0:
                return ((ArenaControl) o).getMainArenaShowing();
            case 1:
                return ((ArenaControl) o).getPlayingWithFriends();
            case 2:
                return ((ArenaControl) o).getRepositionPending();
            case 3:
                // Example: o = 3 yields three separate Color objects, each built with the
                // arguments 0, 0, 0 and 15. A negative size throws NegativeArraySizeException, and
                // a null o throws a NullPointerException on unboxing.
                int intValue = ((Integer) o).intValue();
                Color[] colorArr = new Color[intValue];
                for (int i = 0; i < intValue; i++) {
                    colorArr[i] = new Color(0.0f, 0.0f, 0.0f, 15);
                }
                return colorArr;
            case 4:
                return ((ArenaControl) o).getSparkleColors();
            case 5:
                return ((ArenaControl) o).getBattleStarted();
            case 6:
                return ((ArenaControl) o).getQuickMatchRunning();
            case 7:
                // Fills every slot with a new rank instead of leaving the array's default nulls.
                int intValue2 = ((Integer) o).intValue();
                ArenaControl.rank[] rankArr = new ArenaControl.rank[intValue2];
                for (int i2 = 0; i2 < intValue2; i2++) {
                    rankArr[i2] = new ArenaControl.rank();
                }
                return rankArr;
            case 8:
                // Same as selector 12: each slot holds Integer 0 rather than null, so callers can
                // unbox any element.
                int intValue3 = ((Integer) o).intValue();
                Integer[] numArr = new Integer[intValue3];
                for (int i3 = 0; i3 < intValue3; i3++) {
                    numArr[i3] = 0;
                }
                return numArr;
            case 9:
                return ((ArenaControl) o).getInitialised();
            case 10:
                return ((ArenaControl) o).getBattleUsername();
            case 11:
                return ((ArenaControl) o).getOpponentLevel();
            case 12:
                int intValue4 = ((Integer) o).intValue();
                Integer[] numArr2 = new Integer[intValue4];
                for (int i4 = 0; i4 < intValue4; i4++) {
                    numArr2[i4] = 0;
                }
                return numArr2;
            case 13:
                return ((ArenaControl) o).getEnemyLevels();
            case 14:
                return ((ArenaControl) o).getRanks();
            case 15:
                return ((ArenaControl) o).getYouGoFirst();
            case 16:
                return ((ArenaControl) o).isBot();
            case 17:
                return ((ArenaControl) o).getOpponentLeft();
            case 18:
                return ((ArenaControl) o).getEnemy0Requested();
            case 19:
                return ((ArenaControl) o).getEnemy1Requested();
            case 20:
                PacketCollection collection = (PacketCollection) o;
                // Runs only for its side effect on the shared instance; the returned value is
                // always UnitResult.INSTANCE.
                PlayWithFriendsControl.instance.processReceiveData(collection);
                return UnitResult.INSTANCE;
            case 21:
                return ((ArenaControl) o).getEnemy2Requested();
            case 22:
                return ((ArenaControl.rank) o).name;
            case 23:
                return ((ArenaControl.rank) o).getMinLevel();
            case 24:
                return ((ArenaControl.rank) o).getMaxLevel();
            case 25:
                return ((ArenaControl.rank) o).sprite;
            case 26:
                return ((ArenaUsernamesAnimation) o).animating;
            case 27:
                return ((ArenaUsernamesAnimation) o).upperStartY;
            case 28:
                return ((ArenaUsernamesAnimation) o).upperEndY;
            // Catches every selector outside 0 to 28, not just 29, and treats o as an
            // ArenaUsernamesAnimation.
            default:
                return ((ArenaUsernamesAnimation) o).lowerStartY;
        }
    }
}
