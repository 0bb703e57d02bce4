/*
 * Queue task that discards a pushed stream's data and cancels the stream. It skips the given
 * number of bytes from the source, sends a stream reset with CANCEL, and removes the stream id
 * from the connection's pushed-stream set.
 */
package unnamed;

import java.io.IOException;

public final class SourceReader extends QueueTask {
    public final int byteCount;
    public final Buffer2 source;
    public final int streamId;
    public final StreamConnection connection;

    public SourceReader(String name, StreamConnection connection, int streamId, Buffer2 source, int byteCount, boolean finished) {
        super(name, true);
        this.connection = connection;
        this.streamId = streamId;
        this.source = source;
        this.byteCount = byteCount;
    }

    @Override
    public final long read() {
        try {
            this.source.skip(this.byteCount);
            this.connection.writer.resetStream(this.streamId, StreamErrorCode.CANCEL);
            // The removal holds the connection's lock.
            synchronized (this.connection) {
                this.connection.pushedStreamIds.remove(Integer.valueOf(this.streamId));
            }
        } catch (Exception e) {
            // I/O failures are ignored; anything else propagates
            if (!(e instanceof IOException)) {
                throw e;
            }
        }
        // Returns -1 whenever no non-I/O exception escapes.
        return -1L;
    }
}
