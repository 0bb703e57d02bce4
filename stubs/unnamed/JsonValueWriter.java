// Stand-in for firebase-encoders' JsonValueObjectEncoderContext: writes nothing beyond what the caller flushes.
package unnamed;

import java.io.BufferedWriter;

public final class JsonValueWriter {
    public final BufferedWriter writer;

    public JsonValueWriter(BufferedWriter writer, Object objectEncoders, Object valueEncoders, Object fallbackEncoder, Object ignoreNullValues) {
        this.writer = writer;
    }

    /**
     * Writes nothing here, unlike firebase-encoders, which encodes the batch as JSON.
     */
    public JsonValueWriter write(LogBatch batch) {
        return this;
    }

    public void finish() {
    }
}
