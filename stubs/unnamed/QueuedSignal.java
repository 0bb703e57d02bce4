// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class QueuedSignal {

    public QueuedSignal() {
    }

    public QueuedSignal(SignalValue p0) {
    }
}
