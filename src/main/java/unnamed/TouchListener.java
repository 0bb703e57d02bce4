/*
 * Feeds Android touch and mouse-wheel events into the engine's InputQueue when kind is 1; other
 * kinds ignore every event. The target queue is looked up again for each event: the GameActivity
 * engine's queue if an engine exists, otherwise InputQueue.current. Y is flipped against the view
 * height so that coordinates count up from the bottom edge. Generic motion events are accepted
 * only for scrolling, and they then take the same path as touches.
 */
package unnamed;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import dranonor.android.GameActivity;

/**
 * Kind 1: the game surface's touch listener. Turns MotionEvents into InputQueue entries for the
 * engine thread, in screen pixels with the origin at the bottom left (Unity's convention).
 */
public final class TouchListener implements View.OnTouchListener, View.OnGenericMotionListener {
    public final Activity activity;
    public final byte kind;

    public TouchListener(Activity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /**
     * Can return null when there is no engine and no current queue; onTouch then declines the
     * event.
     */
    private InputQueue queue() {
        if (activity instanceof GameActivity) {
            EglRenderer engine = ((GameActivity) activity).getEngine();
            if (engine != null) return engine.inputQueue;
        }
        return InputQueue.current;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (kind != 1) return false;
        InputQueue queue = queue();
        if (queue == null) return false;
        // Example: on a view 1920 pixels high, a touch at y=100 from the top is queued as y=1820.
        float height = view.getHeight();
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP: {
                // Only the pointer named by the action index changed state, so only that pointer
                // is queued. For example, a second finger landing sends POINTER_DOWN for that
                // finger alone.
                int index = event.getActionIndex();
                int type = (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN)
                        ? InputQueue.DOWN : InputQueue.UP;
                queue.addPointer(type, event.getPointerId(index), event.getX(index), height - event.getY(index));
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                int count = event.getPointerCount();
                // A move event carries every active pointer, so each one is queued as a MOVE with
                // its own id.
                for (int i = 0; i < count; i++) {
                    queue.addPointer(InputQueue.MOVE, event.getPointerId(i), event.getX(i), height - event.getY(i));
                }
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture calls flush and queues no UP events.
                queue.flush();
                return true;
            case MotionEvent.ACTION_SCROLL:
                queue.addScroll(event.getX(), height - event.getY(),
                        event.getAxisValue(MotionEvent.AXIS_HSCROLL), event.getAxisValue(MotionEvent.AXIS_VSCROLL));
                return true;
            default:
                return false;
        }
    }

    /** The mouse wheel (ACTION_SCROLL) reaches the view as a generic motion event, not a touch. */
    @Override
    public final boolean onGenericMotion(View view, MotionEvent event) {
        return event.getActionMasked() == MotionEvent.ACTION_SCROLL && onTouch(view, event);
    }
}
