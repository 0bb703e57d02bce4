// Stand-in for a renamed one-value consumer.
package unnamed;

public interface ValueSink {
    void accept(Object value);
}
