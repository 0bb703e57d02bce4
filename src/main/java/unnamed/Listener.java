package unnamed;

public interface Listener {
    void onEvent();

    /** A failed connection for this listener's API; nothing by default. */
    default void onConnectionFailed(ConnectionStatus status, Object extra) {
    }
}
