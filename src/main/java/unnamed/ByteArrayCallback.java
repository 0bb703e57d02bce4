/*
 * Hands a byte array to the collector's initialize call with a new Combiner built from byte 2, and
 * always returns null.
 */
package unnamed;

public final class ByteArrayCallback implements ValueMapper {
    public final byte mode;
    public final SignalCollector2 collector;

    public ByteArrayCallback(SignalCollector2 signalCollector2, byte b) {
        this.mode = b;
        this.collector = signalCollector2;
    }

    @Override
    public final Object apply(Object obj) {
        // Mode 0 passes false as the last argument to initialize, and any other mode value passes
        // true.
        switch (this.mode) {
            case 0:
                this.collector.initialize(new Combiner((byte) 2), (byte[]) obj, false);
                return null;
            default:
                this.collector.initialize(new Combiner((byte) 2), (byte[]) obj, true);
                return null;
        }
    }
}
