/*
 * Base for media sources shared by several callers. prepareSource registers a caller; on first use
 * it binds the source to the calling thread's looper and starts preparation, and later callers are
 * enabled and sent any timeline already known. refreshSourceInfo caches a new timeline and passes
 * it to every registered caller. Enabled callers are tracked separately, and onEnable and
 * onDisable fire when that set becomes non-empty or empty. releaseSourceListener unregisters a
 * caller and, once none remain, clears all state and calls onReset.
 */
package unnamed;

import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class MediaSourceBase {

    public final ListenerRegistry drmEventListeners;

    public LogSessionTag drmSessionManager;

    public final HashSet enabledListeners;

    public final ListenerRegistry eventListeners;
    public PlaybackHandle handler;
    public final ArrayList listeners;
    public Looper looper;
    public SourceTimeline timeline;

    public MediaSourceBase() {
        this.listeners = new ArrayList(1);
        this.enabledListeners = new HashSet(1);
        this.eventListeners = new ListenerRegistry(new CopyOnWriteArrayList(), null);
        this.drmEventListeners = new ListenerRegistry(new CopyOnWriteArrayList(), null);
    }

    public abstract Period createPeriod(PeriodId periodId, BufferAllocator allocator, long startPosition);

    public abstract MediaConfig getMediaItem();

    public void onDisable() {
    }

    public void onEnable() {
    }

    public abstract void onPrepareSource(PlaybackHandle playbackHandle);

    public void onRelease() {
    }

    public void onStop() {
    }

    public void onUpdate() {
    }

    public void onReset() {
    }

    public final void prepareSource(SourceCaller caller, LogSessionTag logSessionTag, PlaybackHandle playbackHandle) {
        Looper currentLooper = Looper.myLooper();
        Looper looper = this.looper;
        // All callers must prepare on the looper thread that first prepared this source; a call
        // from another thread fails this check.
        MeasurementServiceBase.checkState(looper == null || looper == currentLooper);
        // Each call replaces the stored session tag and handle, so the latest caller's values win.
        this.drmSessionManager = logSessionTag;
        this.handler = playbackHandle;
        SourceTimeline sourceTimeline = this.timeline;
        ArrayList arrayList = this.listeners;
        arrayList.add(caller);
        // The first caller joins the enabled set directly, without onEnable, and then starts
        // onPrepareSource with a handle that must not be null.
        if (this.looper == null) {
            this.looper = currentLooper;
            this.enabledListeners.add(caller);
            playbackHandle.getClass();
            onPrepareSource(playbackHandle);
            return;
        }
        // If no timeline has arrived yet, a later caller stays registered but not enabled, and it
        // gets the timeline through refreshSourceInfo.
        if (sourceTimeline != null) {
            enableSource(caller);
            caller.onSourceInfoRefreshed(this, sourceTimeline);
        }
    }

    // Releases a progressive period: drops buffered samples, stops its loader and marks it released.
    public void releasePeriod(Period period) {
        // Expects a ProgressivePeriod; any other Period type makes this cast throw.
        ProgressivePeriod progressivePeriod = (ProgressivePeriod) period;
        // Sample queues are cleared only if the period was prepared, and each queue also drops its
        // session and current format.
        if (progressivePeriod.prepared) {
            for (SampleBuffer sampleBuffer : progressivePeriod.sampleQueues) {
                sampleBuffer.discardAll();
                if (sampleBuffer.session != null) {
                    sampleBuffer.session = null;
                    sampleBuffer.currentFormat = null;
                }
            }
        }
        TaskLoader loader = progressivePeriod.loader;
        LoadTask currentTask = (LoadTask) loader.currentTask;
        if (currentTask != null) {
            currentTask.cancel(true);
        }
        LoaderExecutor executor = (LoaderExecutor) loader.executor;
        // The release task is queued before the executor's delegate is shut down.
        executor.execute(new ReleaseTask(progressivePeriod, (byte) 0));
        executor.delegate.shutdown();
        progressivePeriod.handler.removeCallbacksAndMessages(null);
        progressivePeriod.callback = null;
        progressivePeriod.released = true;
    }

    public final void releaseSourceListener(SourceCaller caller) {
        ArrayList arrayList = this.listeners;
        arrayList.remove(caller);
        // Removing the last caller resets the looper, timeline and tag, so the source can be
        // prepared again, even from another thread.
        if (arrayList.isEmpty()) {
            this.looper = null;
            this.timeline = null;
            this.drmSessionManager = null;
            this.enabledListeners.clear();
            onReset();
            return;
        }
        disableSource(caller);
    }

    public final void refreshSourceInfo(SourceTimeline sourceTimeline) {
        this.timeline = sourceTimeline;
        ArrayList arrayList = this.listeners;
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            ((SourceCaller) arrayList.get(i)).onSourceInfoRefreshed(this, sourceTimeline);
        }
    }

    public final void enableSource(SourceCaller caller) {
        // Throws NullPointerException if the source has not been prepared, because the looper is
        // still null.
        this.looper.getClass();
        HashSet enabled = this.enabledListeners;
        boolean wasEmpty = enabled.isEmpty();
        enabled.add(caller);
        if (wasEmpty) onEnable();
    }

    public final void disableSource(SourceCaller caller) {
        HashSet enabled = this.enabledListeners;
        boolean wasEmpty = enabled.isEmpty();
        enabled.remove(caller);
        // onDisable runs only on the change from non-empty to empty; removing an unknown caller
        // from an empty set does nothing.
        if (!wasEmpty && enabled.isEmpty()) {
            onDisable();
        }
    }

    public abstract void setTransferListener(MediaConfig mediaConfig);

    public final void removeEventListener(LoadEventListener loadEventListener) {
        Iterator it = this.eventListeners.entries.iterator();
        while (it.hasNext()) {
            ListenerEntry entry = (ListenerEntry) it.next();
            // Matching is by reference, and every entry that wraps this listener is removed.
            if (entry.listener == loadEventListener) {
                this.eventListeners.entries.remove(entry);
            }
        }
    }

    public final void removeDrmEventListener(DrmEventListener drmEventListener) {
        Iterator it = this.drmEventListeners.entries.iterator();
        while (it.hasNext()) {
            DrmListenerEntry entry = (DrmListenerEntry) it.next();
            if (entry.listener == drmEventListener) {
                this.drmEventListeners.entries.remove(entry);
            }
        }
    }
}
