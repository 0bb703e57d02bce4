package dranonor.game;

import dranonor.engine.Component;
import dranonor.engine.GameObject;
import dranonor.engine.MonoBehaviour;
import dranonor.engine.Transform;

import unnamed.FieldInfo;
import unnamed.FieldType;
import unnamed.NibBinding;
import unnamed.Unit;

/**
 * One recycled row item ("nib") of a ScrollRegion: its entry index and row. When the region wraps
 * it past the top or bottom, its index moves by the number of nibs and the nib's script is told
 * through indexChangedMessage (e.g. "OnButtonIndexChanged").
 */
public class NibGeneric extends MonoBehaviour {
    public int index;
    public int row;
    /** Run by the region once it has placed the nib: the nib draws its entry. */
    public NibBinding binding = item -> moveIndex(0);
    /** Message sent to the nib's object when its index changes. */
    public String indexChangedMessage = "";

    public static final FieldInfo[] fieldBindings = {
        new FieldInfo("index_changed_message", FieldType.STRING, o -> ((NibGeneric) o).indexChangedMessage, (o, v) -> { ((NibGeneric) o).indexChangedMessage = (String) v; return Unit.INSTANCE; }, (byte) 2),
    };

    @Override
    public FieldInfo[] getFieldBindings() { return fieldBindings; }

    public final int getEntryIndex() { return index; }

    public final void onScrollIncrease() { moveIndex(nibCount()); }

    public final void onScrollDecrease() { moveIndex(-nibCount()); }

    private void moveIndex(int delta) {
        index += delta;
        if (indexChangedMessage == null || indexChangedMessage.isEmpty()) return;
        try {
            getGameObject().sendMessage(indexChangedMessage, new Object[0]);
        } catch (Exception e) {
            ErrorLogger.addLog(e.toString());
        }
    }

    /** Nibs under the same parent (this one included). */
    private int nibCount() {
        Transform parent = getTransform().parent;
        if (parent == null) return 1;
        int n = 0;
        for (Transform child : parent.children) {
            GameObject go = child.getGameObject();
            for (Object c : go.components) if (c instanceof NibGeneric) { n++; break; }
        }
        return Math.max(n, 1);
    }
}
