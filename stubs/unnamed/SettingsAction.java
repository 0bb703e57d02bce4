// Stand-in for a renamed SDK internal (an ads initialization action run with its settings): does nothing.
package unnamed;

public class SettingsAction implements Runnable {
    public final Object settings;

    public SettingsAction(Object settings) {
        this.settings = settings;
    }

    @Override
    public void run() {
    }
}
