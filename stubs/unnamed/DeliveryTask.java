// Stand-in for a renamed SDK internal (Volley response delivery): only what the app's code uses; it does nothing.
package unnamed;

public class DeliveryTask implements Runnable {
    public DeliveryTask(QueuedRequest request, ResponseData response, TaskRunner3 after, byte kind) {
    }

    @Override
    public void run() {
    }
}
