// Stand-in for a renamed SDK internal (saved-data lookup task): only what the app's code uses; it does nothing.
package unnamed;

public class Task4 implements Runnable {
    public Task4(Billing service, FieldWriter callback, String name) {
    }

    @Override
    public void run() {
    }
}
