/*
 * Declares callbacks for reading from a ReadCursor, indexed progress, and finishing.
 */
package unnamed;

import java.io.IOException;

public interface DataSink {
    void onFinished(long value);

    boolean readInto(ReadCursor readCursor, long limit) throws IOException;

    void setProgress(int index, long value);
}
