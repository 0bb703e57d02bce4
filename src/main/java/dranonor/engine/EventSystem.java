/*
 * Turns queued pointer and key input into per-frame input flags in Globals and into UI pointer
 * events. processInput resets the frame flags, drains InputQueue.current and routes each entry
 * through handle, which tracks a single active pointer and calls pointerDown, pointerMove and
 * pointerUp in that order of use. Those three share the static press, drag and enter targets and
 * the inputData buffer, so a press must come before its moves and its release. Hit testing runs
 * through raycast, which walks each root canvas's transform tree with collectHits and contains,
 * and handlerObject then climbs parents to find the object whose usable component handles a given
 * type.
 */
package dranonor.engine;

import java.util.ArrayList;
import java.util.Map;

import unnamed.BeginDragHandler;
import unnamed.CanvasRenderer;
import unnamed.DragHandler;
import unnamed.Globals;
import unnamed.InputQueue;
import unnamed.MultiRoleAdapter;
import unnamed.Padding;
import unnamed.PointerClickHandler;
import unnamed.ResultCallback5;
import unnamed.SelectHandler;
import unnamed.ThreeBuffers;
import unnamed.Vector2;

/**
 * Unity's EventSystem + StandaloneInputModule + GraphicRaycaster: {@link #processInput()} drains the
 * touch queue once per frame into {@link Globals} (Unity's Input) and delivers pointer events to
 * the UI under the first finger. Canvases are raycast unless their GraphicRaycaster is disabled.
 */
public final class EventSystem extends Behaviour {

	/** Drag threshold, read from {@code m_DragThreshold}. */
	public static int dragThreshold = 10;

	/**
	 * Last position of the active pointer, mirrored into Globals.scaleX and scaleY by setMouse;
	 * release passes it to pointerUp as the release point.
	 */
	public static float mouseX, mouseY;

	public static GameObject firstSelectedObject;

	/**
	 * One event-data buffer reused for every pointer and scroll event, so each new event
	 * overwrites what earlier handlers saw.
	 */
	public static ThreeBuffers inputData = new ThreeBuffers();

	/**
	 * Topmost hit at press time; it receives trigger event 1 at release and is then cleared.
	 */
	public static GameObject pointerEnterTarget;
	
	/**
	 * Set at press: the drag target is the nearest DragHandler object, the press target the
	 * nearest EventTrigger object or else the nearest PointerClickHandler object; both are cleared
	 * at release.
	 */
	public static GameObject pointerDragTarget;
	public static GameObject pointerPressTarget;

	//inputfield
	public static TMP_InputField inputField;
	
	/**
	 * pressed spans from pointerDown to pointerUp; dragging turns true once movement from the
	 * press position reaches the drag threshold.
	 */
	public static boolean dragging, pressed;
	/**
	 * Hits of the latest raycast, topmost first.
	 */
	public static ArrayList raycastResults = new ArrayList();

	/**
	 * A missing or non-numeric m_DragThreshold gives 10; the field is static, so the last
	 * deserialized EventSystem sets the threshold for every pointer.
	 */
	@Override
	public final void deserialize(Map map, MultiRoleAdapter adapter) {
		super.deserialize(map, adapter);
		Object value = map.get("m_DragThreshold");
		Number threshold = value instanceof Number ? (Number) value : null;
		dragThreshold = threshold != null ? threshold.intValue() : 10;
	}

	/** The pointer id that drives the UI and the mouse state (the first finger down), or -1. */
	public static int activePointer = -1;
	/**
	 * Set at each press, cleared when a drag starts on an object other than the press target and
	 * at release; pointerUp only clicks while it holds.
	 */
	public static boolean eligibleForClick;
	/**
	 * Scratch list filled by CanvasRenderer.collectRootCanvases and emptied again within each
	 * raycast.
	 */
	private static final ArrayList rootCanvases = new ArrayList();

	/** Once per frame on the engine thread: queued input -> Globals, raycasts and UI events. */
	public static void processInput() {
		// Frame flags are reset before draining so they report only this frame's entries; they
		// stay reset even when there is no queue.
		Globals.mouseDown = false;
		Globals.mouseUp = false;
		Globals.secondarySet.clear();
		InputQueue queue = InputQueue.current;
		if (queue == null) return;
		// Entries run in queue order, so a down and an up in the same frame leave both mouseDown
		// and mouseUp true.
		ArrayList<InputQueue.Entry> entries = queue.drain();
		int count = entries.size();
		for (int i = 0; i < count; i++) {
			handle(entries.get(i));
		}
	}

	/**
	 * Only one pointer drives the UI: the first DOWN claims activePointer, and MOVE and UP from
	 * other ids are ignored until release frees it.
	 */
	private static void handle(InputQueue.Entry e) {
		switch (e.type) {
			case InputQueue.DOWN:
				// Further fingers do not drive the UI while the first one is down.
				if (activePointer != -1) return;
				activePointer = e.pointerId;
				setMouse(e.x, e.y);
				Globals.mouseDown = true;
				Globals.mouseHeld = true;
				pointerDown(e.pointerId, e.x, e.y);
				return;
			case InputQueue.MOVE:
				if (e.pointerId != activePointer) return;
				setMouse(e.x, e.y);
				pointerMove(e.x, e.y);
				return;
			case InputQueue.UP:
				if (e.pointerId != activePointer) return;
				setMouse(e.x, e.y);
				release(true);
				return;
			// A cancel from any pointer id ends the active press, with no click.
			case InputQueue.CANCEL:
				if (activePointer == -1) return;
				release(false);
				return;
			// Scroll needs no pressed pointer; it raycasts at its own point and sends trigger
			// event 7 to the nearest EventTrigger there.
			case InputQueue.SCROLL: {
				inputData.first.position.x = e.x;
				inputData.first.position.y = e.y;
				inputData.first.scrollDelta.x = e.scrollX;
				inputData.first.scrollDelta.y = e.scrollY;
				GameObject hit = raycast(e.x, e.y);
				dispatchTrigger(hit, 7);
				return;
			}
			// pendingSet holds keys currently down; secondarySet holds keys pressed this frame and
			// is cleared in processInput.
			case InputQueue.KEY_DOWN:
				Globals.pendingSet.add(e.keyCode);
				Globals.secondarySet.add(e.keyCode);
				return;
			case InputQueue.KEY_UP:
				Globals.pendingSet.remove(e.keyCode);
				return;
			default:
		}
	}

	private static void setMouse(float x, float y) {
		Globals.scaleX = mouseX = x;
		Globals.scaleY = mouseY = y;
	}

	/**
	 * mouseUp is set and pointerUp runs before activePointer is freed, so a later DOWN in the same
	 * drain can start a fresh press.
	 */
	private static void release(boolean allowClick) {
		Globals.mouseUp = true;
		Globals.mouseHeld = false;
		pointerUp(mouseX, mouseY, allowClick);
		activePointer = -1;
	}

	private static void pointerDown(int pointerId, float x, float y) {
		ThreeBuffers data = inputData;
		data.first.pointerId = pointerId;
		data.first.position.x = x;
		data.first.position.y = y;
		data.first.pressPosition.x = x;
		data.first.pressPosition.y = y;
		data.first.delta.x = 0f;
		data.first.delta.y = 0f;
		// One raycast serves the selection, enter, press and drag lookups below.
		GameObject hit = raycast(x, y);
		data.pointerCurrentRaycast = hit;

		// Selection moves to the selectable under the finger; touching elsewhere ends an edit.
		GameObject selected = handlerObject(hit, SelectHandler.class);
		// An edit ends on any press whose selectable is not the input field's object, including a
		// press that hits nothing.
		if (inputField != null && inputField.focused && (selected == null || selected != inputField.getGameObject())) {
			inputField.endEdit();
		}

		pointerEnterTarget = hit;
		// Event 0 goes to the trigger above the hit, then event 2 to that same trigger object when
		// there is one.
		dispatchTrigger(hit, 0);
		GameObject down = handlerObject(hit, EventTrigger.class);
		if (down != null) dispatchTriggerOn(down, 2);
		pointerPressTarget = down != null ? down : handlerObject(hit, PointerClickHandler.class);
		pointerDragTarget = handlerObject(hit, DragHandler.class);
		data.pointerPress = pointerPressTarget;
		data.pointerDrag = pointerDragTarget;
		data.dragging = dragging = false;
		data.eligibleForClick = eligibleForClick = true;
		pressed = true;

		// onSelect runs after the press state is stored, so select handlers already see the new
		// press and drag targets in data.
		if (selected != null) {
			Component[] comps = snapshot(selected);
			for (Component c : comps) {
				if (c instanceof SelectHandler && usable(c)) ((SelectHandler) c).onSelect(data);
			}
		}
	}

	private static void pointerMove(float x, float y) {
		ThreeBuffers data = inputData;
		// Delta is taken against the previous position before it is overwritten: moving from
		// (100,100) to (103,96) gives (3,-4).
		data.first.delta.x = x - data.first.position.x;
		data.first.delta.y = y - data.first.position.y;
		data.first.position.x = x;
		data.first.position.y = y;
		// Moves without a press or without a drag target only update position and delta.
		if (!pressed || pointerDragTarget == null) return;
		if (!dragging) {
			float dx = x - data.first.pressPosition.x;
			float dy = y - data.first.pressPosition.y;
			// Squared distance is compared with the squared threshold, in float: with threshold
			// 10, a move of (6,8) gives 100, which is not below 100, so the drag begins.
			if (dx * dx + dy * dy < (float) dragThreshold * dragThreshold) return;
			Component[] comps = snapshot(pointerDragTarget);
			for (Component c : comps) {
				if (c instanceof BeginDragHandler && usable(c)) ((BeginDragHandler) c).onBeginDrag(data);
			}
			data.dragging = dragging = true;
			// A drag on another object than the pressed one releases the press without a click.
			if (pointerPressTarget != null && pointerPressTarget != pointerDragTarget) {
				// Event 3 is the one pointerUp would send to the press target, so the press object
				// gets its release now instead.
				dispatchTriggerOn(pointerPressTarget, 3);
				data.eligibleForClick = eligibleForClick = false;
				pointerPressTarget = null;
				data.pointerPress = null;
			}
		}
		if (pointerDragTarget == null) return;
		// Once dragging, every move, including the one that started the drag, reaches onDrag.
		Component[] comps = snapshot(pointerDragTarget);
		for (Component c : comps) {
			if (c instanceof DragHandler && usable(c)) ((DragHandler) c).onDrag(data);
		}
	}

	private static void pointerUp(float x, float y, boolean allowClick) {
		ThreeBuffers data = inputData;
		data.first.position.x = x;
		data.first.position.y = y;
		// A cancelled press skips the raycast, so neither a click nor event 6 can follow.
		GameObject hit = allowClick ? raycast(x, y) : null;
		data.pointerCurrentRaycast = hit;
		GameObject press = pointerPressTarget;
		if (press != null) dispatchTriggerOn(press, 3);
		// A click needs the click-handler object under the release point to be the press target:
		// pressing button A and releasing over button B clicks neither.
		if (allowClick && eligibleForClick && press != null && handlerObject(hit, PointerClickHandler.class) == press) {
			Component[] comps = snapshot(press);
			for (Component c : comps) {
				if (c instanceof PointerClickHandler && usable(c)) ((PointerClickHandler) c).onPointerClick(data);
			}
		}
		// Ending a drag sends event 6 to the trigger under the release point and onResult to the
		// drag target's ResultCallback5 components.
		if (dragging && pointerDragTarget != null) {
			if (hit != null) dispatchTrigger(hit, 6);
			Component[] comps = snapshot(pointerDragTarget);
			for (Component c : comps) {
				if (c instanceof ResultCallback5 && usable(c)) ((ResultCallback5) c).onResult(data);
			}
		}
		// All press state is cleared here, leaving the static fields ready for the next
		// pointerDown.
		if (pointerEnterTarget != null) dispatchTrigger(pointerEnterTarget, 1);
		pointerEnterTarget = null;
		pointerPressTarget = null;
		pointerDragTarget = null;
		data.pointerPress = null;
		data.pointerDrag = null;
		data.dragging = dragging = false;
		data.eligibleForClick = eligibleForClick = false;
		pressed = false;
	}

	/** Sends an EventTrigger event type to the nearest EventTrigger at or above {@code hit}. */
	private static void dispatchTrigger(GameObject hit, int eventType) {
		// A null hit finds no handler object, so nothing is sent.
		GameObject go = handlerObject(hit, EventTrigger.class);
		if (go != null) dispatchTriggerOn(go, eventType);
	}

	private static void dispatchTriggerOn(GameObject go, int eventType) {
		Component[] comps = snapshot(go);
		for (Component c : comps) {
			if (c instanceof EventTrigger && usable(c)) ((EventTrigger) c).dispatch(eventType, inputData);
		}
	}

	/**
	 * Handlers iterate a copy of the component list, so components added or removed during a
	 * callback do not disturb the loop.
	 */
	private static Component[] snapshot(GameObject go) {
		return (Component[]) go.components.toArray(new Component[0]);
	}

	/**
	 * Components that are not Behaviours always count as usable; Behaviours must be enabled on an
	 * object active in the hierarchy.
	 */
	private static boolean usable(Component c) {
		return !(c instanceof Behaviour) || ((Behaviour) c).isActiveAndEnabled();
	}

	/** The first object at or above {@code go} with an enabled component of {@code type} (Unity's GetEventHandler). */
	public static GameObject handlerObject(GameObject go, Class<?> type) {
		// Climbs from go through each parent; a null go, or no match up to the root, gives null.
		Transform t = go != null ? go.getTransform() : null;
		while (t != null) {
			GameObject o = t.getGameObject();
			ArrayList comps = o.components;
			int n = comps.size();
			for (int i = 0; i < n; i++) {
				Object c = comps.get(i);
				if (type.isInstance(c) && usable((Component) c)) return o;
			}
			t = t.parent;
		}
		return null;
	}

	/**
	 * Raycasts the active UI graphics at a screen point (pixels, origin bottom left). Fills
	 * {@link #raycastResults} topmost first and returns the topmost hit, or null.
	 */
	public static GameObject raycast(float x, float y) {
		// Hits are gathered in draw order, so the last is topmost; raycastResults is filled by
		// walking them backwards.
		ArrayList hits = new ArrayList();
		ArrayList roots = rootCanvases;
		// The shared list is copied and cleared at once, so it is empty between calls.
		CanvasRenderer.collectRootCanvases(roots);
		ArrayList ordered = new ArrayList(roots);
		roots.clear();
		// World and camera canvases draw first; overlay canvases draw on top, in list order.
		for (int pass = 0; pass < 2; pass++) {
			int n = ordered.size();
			for (int i = 0; i < n; i++) {
				Canvas canvas = (Canvas) ordered.get(i);
				boolean overlay = canvas.getEffectiveRenderMode() == 0;
				// Pass 0 takes canvases whose effective mode is not 0 and pass 1 those with mode
				// 0, so overlay hits land later and count as on top; disabled canvases and those
				// with a disabled GraphicRaycaster are skipped.
				if (overlay != (pass == 1) || !canvas.enabled || !raycasterEnabled(canvas.getGameObject())) continue;
				collectHits(canvas.getTransform(), canvas, true, x, y, hits);
			}
		}
		raycastResults.clear();
		for (int i = hits.size() - 1; i >= 0; i--) {
			raycastResults.add(hits.get(i));
		}
		return hits.isEmpty() ? null : (GameObject) hits.get(hits.size() - 1);
	}

	/**
	 * Only the first GraphicRaycaster on the object decides; a canvas without one is raycast.
	 */
	private static boolean raycasterEnabled(GameObject go) {
		ArrayList comps = go.components;
		int n = comps.size();
		for (int i = 0; i < n; i++) {
			Object c = comps.get(i);
			if (c instanceof GraphicRaycaster) return ((GraphicRaycaster) c).enabled;
		}
		return true;
	}

	/** Adds the raycast targets under {@code t} that contain the point, in draw order. */
	private static void collectHits(Transform t, Canvas canvas, boolean parentBlocks, float x, float y, ArrayList hits) {
		// The walk is depth first with parents before children, so later hits are drawn over
		// earlier ones; an inactive or destroyed object cuts off its whole subtree.
		GameObject g = t.getGameObject();
		if (!g.activeSelf || g.destroyed) return;
		boolean blocks = parentBlocks;
		Graphic graphic = null;
		Mask mask = null;
		RectMask2D rectMask = null;
		ArrayList comps = g.components;
		int n = comps.size();
		for (int i = 0; i < n; i++) {
			Object c = comps.get(i);
			if (c instanceof CanvasGroup) {
				CanvasGroup group = (CanvasGroup) c;
				// An enabled group with ignore_parent_groups sets blocks to its own flag,
				// otherwise it ANDs its flag in; a parent giving false and a child group ignoring
				// parents with true gives true for the child and its subtree.
				if (group.enabled) blocks = group.ignore_parent_groups ? group.blocks_raycasts : blocks && group.blocks_raycasts;
			} else if (c instanceof Graphic) {
				// Only the first Graphic on the object is tested.
				if (graphic == null) graphic = (Graphic) c;
			} else if (c instanceof Mask) {
				if (((Mask) c).enabled) mask = (Mask) c;
			} else if (c instanceof RectMask2D) {
				if (((RectMask2D) c).enabled) rectMask = (RectMask2D) c;
			}
		}
		boolean enabledGraphic = graphic != null && graphic.enabled;
		RectTransform rt = t instanceof RectTransform ? (RectTransform) t : null;
		// A plain Transform has no rect, so its object is never hit and never clips its children.
		boolean inside = rt != null && contains(rt, canvas, x, y, null);
		// With blocks false the object is left out of the hits, but its children are still walked
		// with that flag.
		if (enabledGraphic && graphic.raycastTarget && blocks && inside) hits.add(g);
		// A mask (with its graphic enabled) or a RectMask2D clips its children's hits to its rect.
		if (rt != null && mask != null && enabledGraphic && !inside) return;
		// A RectMask2D clips children to its rect shrunk by its padding, whether or not a graphic
		// is present.
		if (rt != null && rectMask != null && !contains(rt, canvas, x, y, rectMask.padding)) return;
		ArrayList children = t.children;
		int count = children.size();
		for (int i = 0; i < count; i++) {
			collectHits((Transform) children.get(i), canvas, blocks, x, y, hits);
		}
	}

	private static boolean contains(RectTransform rt, Canvas canvas, float x, float y, Padding padding) {
		// The point is mapped into rt's local space; a null result counts as outside.
		Vector2 local = CanvasRenderer.screenToCanvasPoint(rt, x, y, canvas);
		if (local == null) return false;
		// Rect values are recomputed first so the pivot offset and size are current.
		rt.recalculate();
		// The rect runs from the pivot offset over width and height, edges inclusive: with
		// pivotOffsetX -50 and width 100, x from -50 to 50 is inside, and padding left 10 and
		// right 10 narrows that to -40..40.
		float left = rt.pivotOffsetX, bottom = rt.pivotOffsetY;
		float right = left + rt.width, top = bottom + rt.height;
		if (padding != null) {
			left += padding.left;
			bottom += padding.bottom;
			right -= padding.right;
			top -= padding.top;
		}
		return local.x >= left && local.x <= right && local.y >= bottom && local.y <= top;
	}
}
