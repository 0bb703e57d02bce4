/*
 * Named task that calls o on the connection's field w with the stored stream id and long value; a
 * returns -1 on both paths.
 */
package unnamed;

import java.io.IOException;

public final class ConnectionWriteTask extends lv0 {
    public final h00 connection;
    public final int streamId;
    public final long windowSize;

    public ConnectionWriteTask(String str, h00 connection, int streamId, long windowSize) {
        super(str, true);
        this.connection = connection;
        this.streamId = streamId;
        this.windowSize = windowSize;
    }

    @Override
    public final long a() {
        h00 connection = this.connection;
        try {
            connection.w.o(this.streamId, this.windowSize);
            return -1L;
        } catch (IOException e) {
            pr errorCode = pr.PROTOCOL_ERROR;
            // On an IOException, PROTOCOL_ERROR is passed as both codes, together with the
            // exception.
            connection.a(errorCode, errorCode, e);
            return -1L;
        }
    }
}
