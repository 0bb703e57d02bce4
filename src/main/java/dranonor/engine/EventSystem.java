package dranonor.engine;

import java.util.ArrayList;
import java.util.Map;

import unnamed.MultiRoleAdapter;
import unnamed.ThreeBuffers;

public final class EventSystem extends Behaviour {

	/** Drag threshold, read from {@code m_DragThreshold}. */
	public static int dragThreshold = 10;

	/**
	 * Static fields are shared by every EventSystem; deserializing any instance overwrites
	 * dragThreshold.
	 */
	public static float mouseX, mouseY;

	public static GameObject firstSelectedObject;

	public static ThreeBuffers inputData = new ThreeBuffers();

	public static GameObject pointerEnterTarget;
	
	public static GameObject pointerDragTarget;
	public static GameObject pointerPressTarget;

	//inputfield
	public static TMP_InputField inputField;
	
	public static boolean dragging, pressed;
	public static ArrayList raycastResults = new ArrayList();

	@Override
	public final void deserialize(Map map, MultiRoleAdapter adapter) {
		super.deserialize(map, adapter);
		Object value = map.get("m_DragThreshold");
		Number threshold = value instanceof Number ? (Number) value : null;
		// A missing or non-numeric value gives 10; a fraction truncates, so 7.9 gives 7.
		dragThreshold = threshold != null ? threshold.intValue() : 10;
	}
}
