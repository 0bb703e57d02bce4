/*
 * A closeable byte source: read takes a destination buffer and a byte count, and timeout exposes
 * its Timeout.
 */
package unnamed;

import java.io.Closeable;

public interface Source extends Closeable {

  long read(Buffer2 sink, long byteCount);

  Timeout timeout();
}
