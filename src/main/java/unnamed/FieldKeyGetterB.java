/*
 * Reads PlayWithFriendsControl.instance when invoked, not when built, so it acts on whichever
 * lobby control exists at that moment. With none, the call does nothing and still returns Unit.
 */
package unnamed;

import dranonor.game.PlayWithFriendsControl;

import kotlin.jvm.functions.Function0;

/**
 * A no-argument callback chosen by kind: 8, 9 and 10 are the play-with-friends lobby's
 * connected, opponent-left and tried-to-join-self handlers; other kinds do nothing.
 */
public final class FieldKeyGetterB implements Function0<kotlin.Unit> {
    public final byte kind;

    public FieldKeyGetterB(byte kind) {
        this.kind = kind;
    }

    /**
     * The int is narrowed to a byte, so values above 127 wrap: 264 becomes 8, while 200 becomes
     * -56, which falls to the default.
     */
    public FieldKeyGetterB(int kind) {
        this((byte) kind);
    }

    @Override
    public kotlin.Unit invoke() {
        PlayWithFriendsControl friends = PlayWithFriendsControl.instance;
        if (friends != null) {
            switch (kind) {
                case 8:
                    friends.onConnected();
                    break;
                case 9:
                    friends.onOpponentLeft();
                    break;
                case 10:
                    friends.onTryToJoinSelf();
                    break;
                default:
                    break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
