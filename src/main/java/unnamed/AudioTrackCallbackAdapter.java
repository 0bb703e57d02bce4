/*
 * Relays AudioTrack stream events from the platform to the owner sink's listener queue, enqueuing
 * each event with -1 and flushing the queue right after it.
 */
package unnamed;

import android.media.AudioTrack;

public final class AudioTrackCallbackAdapter extends AudioTrack.StreamEventCallback {
    public final AudioTrackOutput owner;

    public AudioTrackCallbackAdapter(AudioTrackOutput output) {
        this.owner = output;
    }

    /**
     * The frame count i is dropped, so listeners learn only that more data was requested.
     */
    public final void onDataRequest(AudioTrack audioTrack, int i) {
        EventQueue eventQueue = this.owner.sink.listeners;
        eventQueue.enqueue(-1, StreamEvents.DATA_REQUESTED);
        eventQueue.flush();
    }

    public final void onPresentationEnded(AudioTrack audioTrack) {
        EventQueue eventQueue = this.owner.sink.listeners;
        eventQueue.enqueue(-1, StreamEvents.PRESENTATION_ENDED);
        eventQueue.flush();
    }

    public final void onTearDown(AudioTrack audioTrack) {
        EventQueue eventQueue = this.owner.sink.listeners;
        eventQueue.enqueue(-1, TearDownEvents.TEAR_DOWN);
        eventQueue.flush();
    }
}
