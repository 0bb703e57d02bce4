// Stand-in for a renamed SDK internal (saved-data write task): only what the app's code uses; it does nothing.
package unnamed;

public class Task5 implements Runnable {
    public Task5(Object target, byte[] data, WriteOptions options, Billing service, ResultWriter callback, byte kind) {
    }

    @Override
    public void run() {
    }
}
