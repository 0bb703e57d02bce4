/*
 * A plain record that GameLoop reads and updates while pumping a coroutine. The constructor puts
 * the routine itself at the bottom of the iterator stack, and every wait field starts cleared.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

import dranonor.engine.MonoBehaviour;

/**
 * GameLoop's record of one running coroutine: its owner, the routine, the stack of nested
 * iterators being pumped, and what the last yield waits for (scaled or real time, end of frame,
 * a condition or another coroutine). A coroutine may yield its handle to wait for it.
 */
public final class CoroutineHandle {
    public final MonoBehaviour owner;
    public final Iterator routine;
    /**
     * Starts with the routine at index 0; nested iterators are added on top of it.
     */
    public final ArrayList stack = new ArrayList(2);
    public boolean finished;
    public boolean stopped;
    public int startFrame;
    /** Absolute target on the Time.getScaledDelta() clock; -1 when not waiting. */
    public float resumeTime = -1f;
    /** Absolute target on the real-time clock; -1 when not waiting. */
    public float resumeRealtime = -1f;
    public boolean endOfFrame;
    public Thunk condition;
    public CoroutineHandle awaited;

    public CoroutineHandle(MonoBehaviour owner, Iterator routine) {
        this.owner = owner;
        this.routine = routine;
        this.stack.add(routine);
    }
}
