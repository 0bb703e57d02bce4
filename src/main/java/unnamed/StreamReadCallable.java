/*
 * Reads up to length bytes from the source's input stream into buffer, starting at offset 0, and
 * returns the count read. End of stream is reported as 0 instead of -1, and any exception is
 * rethrown unchecked.
 */
package unnamed;

import java.io.InputStream;

public final class StreamReadCallable implements Thunk {
    public final FileByteStream source;
    public final byte[] buffer;
    public final int length;

    public StreamReadCallable(FileByteStream f, byte[] b, int len) {
        this.source = f;
        this.buffer = b;
        this.length = len;
    }

    @Override
    public final Object invoke() {
        try {
            FileByteStream inst = this.source;
            byte[] data = this.buffer;
            int len = this.length;
            InputStream stream = inst.inputStream;
            // getClass throws NullPointerException if the stream is null, before read is reached.
            stream.getClass();
            int n = stream.read(data, 0, len);
            // read returns -1 at end of stream; that becomes 0, so callers see a count of zero or
            // more.
            if (n < 0) {
                n = 0;
            }
            return n;
        } catch (Throwable t) {
            // sneakyThrow always throws, so this throw only satisfies the compiler, and the
            // original exception type is kept.
            throw sneakyThrow(t);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
