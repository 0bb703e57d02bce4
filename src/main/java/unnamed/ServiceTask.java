/*
 * Pairs a Thunk client with a BaseTask built with code 9.
 */
package unnamed;

public final class ServiceTask extends BaseTask {
    public final Thunk client;

    public ServiceTask(Thunk client) {
        super((byte) 9);
        this.client = client;
    }
}
