/*
 * Component holding an index that forwards an argument-free "OnClick" message to
 * LobbyControl.instance.clickJoinNib with that index. Any other message or argument count yields
 * EMPTY_RESULT.
 */
package dranonor.game;

import dranonor.engine.MonoBehaviour;

import java.net.SocketException;

import unnamed.FieldWriter;
import unnamed.FieldReader;
import unnamed.CameraAccess;
import unnamed.Unit;
import unnamed.FieldType;
import unnamed.Combatant;

public class JoinFriendsNib extends MonoBehaviour {
    public int index;

    /**
     * The "index" writer unboxes the value as an Integer, so a null or non-Integer value throws.
     */
    public static final Combatant[] exposedFields = new Combatant[]{
            new Combatant("index", FieldType.INT,
                    new FieldReader((byte) 20),
                    (FieldWriter) (nib, value) -> { ((JoinFriendsNib) nib).index = ((Integer) value).intValue(); return Unit.INSTANCE; },
                    (byte) 2),
    };

    @Override
    public final Combatant[] getFieldBindings(){
        return exposedFields;
    }

    @Override
    public final Object callMethod(String method, Object[] args)
            throws SocketException {
        if (CameraAccess.areEqual(method, "OnClick") && args.length == 0){
            var lobbyControl = LobbyControl.instance;
            lobbyControl.clickJoinNib(this.index);
            return Unit.INSTANCE;
        }
        return EMPTY_RESULT;
    }
}
