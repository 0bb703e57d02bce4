/*
 * Declares a readable source that is also a ReadableByteChannel, with a stream view, whole-content
 * reads and selection among nf0 options.
 */
package unnamed;

import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

public interface BufferedSource extends Source, ReadableByteChannel {
    InputStream inputStream();

    long readAll(pc sink);

    hd readByteString();

    String readString(Charset charset);

    byte[] readByteArray();

    int select(nf0 options);
}
