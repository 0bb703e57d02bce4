// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class ForegroundDetails {
    public android.app.Notification notification;
    public int notificationId;
    public int serviceType;
}
