// Stand-in for a renamed SDK internal (saved-data read task): only what the app's code uses; it does nothing.
package unnamed;

public class Task3 implements Runnable {
    public Task3(Object target, FieldWriter callback, byte kind) {
    }

    @Override
    public void run() {
    }
}
