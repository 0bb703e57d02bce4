// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class LoadingPanel {
    public Object loadingView;
    public Object windowManager;
}
