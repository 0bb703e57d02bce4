/*
 * Holds entries of event id and persistent calls, and runs the calls of every entry whose id
 * matches an event type. EventSystem calls dispatch directly for press, release, enter, drop and
 * scroll events, and reaches ids 4, 5, 13 and 14 through the handler interfaces implemented here.
 * deserialize appends entries read from json, and copyFrom builds fresh entries whose call targets
 * are remapped through the copy context.
 */
package dranonor.engine;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.ApiInfo;
import unnamed.Asset;
import unnamed.BeginDragHandler;
import unnamed.Collections2;
import unnamed.DragHandler;
import unnamed.EmptyLists;
import unnamed.MeasurementServiceBase;
import unnamed.MultiRoleAdapter;
import unnamed.PersistentCall;
import unnamed.PointerClickHandler;
import unnamed.ResultCallback5;
import unnamed.ThreeBuffers;
import unnamed.TriggerEntry;

/**
 * Dispatches pointer events to the callbacks registered for each
 * {@code eventID} in the asset json.
 */
public final class EventTrigger extends Behaviour implements PointerClickHandler, ResultCallback5, DragHandler, BeginDragHandler {
	/**
	 * Entries in json order; an id may appear in several entries, and dispatch runs each matching
	 * one.
	 */
	public ArrayList delegates;

	/**
	 * Each call is rebuilt with its target replaced by getCopy's result, while method name, mode,
	 * arguments and call state pass on unchanged; the new list replaces delegates rather than
	 * merging.
	 */
	@Override
	public final void copyFrom(Component source_component, ApiInfo roleAdapterApi) {
		super.copyFrom(source_component, roleAdapterApi);
		ArrayList target = new ArrayList();
		ArrayList source = ((EventTrigger) source_component).delegates;
		Iterator iterator = source.iterator();
		while (iterator.hasNext()) {
			TriggerEntry e = (TriggerEntry) iterator.next();
			int id = e.eventID;
			ArrayList callbacks = e.callbacks;
			ArrayList newCallbacks = new ArrayList(Collections2.collectionSizeOrDefault(callbacks, 10));
			Iterator siterator = callbacks.iterator();
			while (siterator.hasNext()) {
				PersistentCall callback = (PersistentCall) siterator.next();
				newCallbacks.add(new PersistentCall(
						(Asset) roleAdapterApi.getCopy(callback.target),
						callback.methodName, callback.mode, callback.arguments, callback.callState));
			}
			ArrayList copiedCallbacks = new ArrayList(newCallbacks);
			target.add(new TriggerEntry(id, copiedCallbacks));
		}
		delegates = target;
	}

	/** Reads every {@code m_Delegates} entry's {@code eventID} (0 when missing)
	 * and its {@code callback} list. */
	@Override
	public final void deserialize(Map map, MultiRoleAdapter roleAdapter) {
		// Entries are appended to the existing list; a non-list m_Delegates reads as empty, and an
		// entry that is not a Map raises ClassCastException.
		super.deserialize(map, roleAdapter);
		Object origin = map.get("m_Delegates");
		List trigrs = origin instanceof List ? (List) origin : null;
		Iterator iterator = (trigrs == null ? EmptyLists.EMPTY : trigrs).iterator();
		while (iterator.hasNext()) {
			Object trigr = iterator.next();
			Map trigMap = (Map) trigr;
			Object originId = trigMap.get("eventID");
			Number evtId = originId instanceof Number ? (Number) originId : null;
			delegates.add(new TriggerEntry(
					evtId != null ? evtId.intValue() : 0,
					MeasurementServiceBase.readCalls(trigMap.get("callback"), roleAdapter)));
		}
	}

	/**
	 * The entry count is read once and each matching entry's calls are copied to an array first,
	 * so changes to these lists made by a call do not affect the running dispatch.
	 */
	public final void dispatch(int eventType, ThreeBuffers pointerEventData) {
		ArrayList dels = delegates;
		int i = 0;
		int length = dels.size();
		while (i < length) {
			TriggerEntry entry = (TriggerEntry) dels.get(i);
			if (entry.eventID != eventType) {
				i++;
			} else {
				ArrayList callbackList = entry.callbacks;
				PersistentCall[] calls = (PersistentCall[]) callbackList.toArray(new PersistentCall[0]);
				int j = 0;
				int callCount = calls.length;
				while (j < callCount) {
					PersistentCall call = calls[j];
					call.invoke(pointerEventData);
					j++;
				}
				i++;
			}
		}
	}

	/**
	 * Called by EventSystem on a click; the three handlers below map a drag move, a drag start and
	 * a drag end to ids 5, 13 and 14.
	 */
	@Override
	public final void onPointerClick(ThreeBuffers pointerEventData) {
		dispatch(4, pointerEventData);
	}

	@Override
	public final void onDrag(ThreeBuffers pointerEventData) {
		dispatch(5, pointerEventData);
	}

	@Override
	public final void onBeginDrag(ThreeBuffers pointerEventData) {
		dispatch(13, pointerEventData);
	}

	@Override
	public final void onResult(ThreeBuffers pointerEventData) {
		dispatch(14, pointerEventData);
	}

	/**
	 * Starts empty so deserialize can append to it.
	 */
	public EventTrigger() {
		delegates = new ArrayList();
	}
}
