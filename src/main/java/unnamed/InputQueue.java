/*
 * Hands input events from the UI thread to the engine thread through one list guarded by the
 * object's lock. Producers call the add helpers, which all end in the synchronized add. The
 * consumer calls drain, which swaps in a fresh list and returns the old one, so each event is
 * delivered once and in arrival order.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Touch and key events handed from the UI thread to the engine thread. The UI thread adds
 * (TouchListener, back key); EventSystem.processInput drains once per frame on the engine thread.
 */
public final class InputQueue {
    public static final int DOWN = 0;
    public static final int MOVE = 1;
    public static final int UP = 2;
    /** Ends every touch without a click (pause, focus loss). */
    public static final int CANCEL = 3;
    public static final int SCROLL = 4;
    public static final int KEY_DOWN = 5;
    public static final int KEY_UP = 6;

    /** The queue of the running engine, for the engine thread. */
    public static volatile InputQueue current;

    /** One queued event; x, y are screen pixels with the origin at the bottom left. */
    public static final class Entry {
        public final int type;
        public final int pointerId;
        public final float x;
        public final float y;
        public final float scrollX;
        public final float scrollY;
        public final int keyCode;

        public Entry(int type, int pointerId, float x, float y, float scrollX, float scrollY, int keyCode) {
            this.type = type;
            this.pointerId = pointerId;
            this.x = x;
            this.y = y;
            this.scrollX = scrollX;
            this.scrollY = scrollY;
            this.keyCode = keyCode;
        }
    }

    /**
     * Not final because drain replaces it; it is only touched while holding the lock.
     */
    private ArrayList<Entry> pending = new ArrayList<>();

    public InputQueue() {
        // Each new queue replaces the static current, so the most recently constructed queue wins.
        current = this;
    }

    public final synchronized void add(Entry entry) {
        pending.add(entry);
    }

    public final void addPointer(int type, int pointerId, float x, float y) {
        add(new Entry(type, pointerId, x, y, 0f, 0f, 0));
    }

    public final void addScroll(float x, float y, float scrollX, float scrollY) {
        add(new Entry(SCROLL, 0, x, y, scrollX, scrollY, 0));
    }

    /** A key pressed and released (e.g. Back as KeyCode.Escape = 27): down for one frame. */
    public final void pressKey(int keyCode) {
        // Two separate adds: a drain landing between them delivers the down in one batch and the
        // up in the next.
        add(new Entry(KEY_DOWN, 0, 0f, 0f, 0f, 0f, keyCode));
        add(new Entry(KEY_UP, 0, 0f, 0f, 0f, 0f, keyCode));
    }

    /** Cancels the touches in progress: called when the activity pauses or loses focus. */
    public final void flush() {
        add(new Entry(CANCEL, -1, 0f, 0f, 0f, 0f, 0));
    }

    /** Takes every queued event, oldest first. */
    public final synchronized ArrayList<Entry> drain() {
        ArrayList<Entry> taken = pending;
        // Swapping rather than copying hands the returned list wholly to the caller; later adds go
        // to the new list and never touch it.
        pending = new ArrayList<>();
        return taken;
    }
}
