// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import android.os.IBinder;


public class ServiceBinder implements android.content.ServiceConnection {
    public Object owner;

    public ServiceBinder() {
    }

    public ServiceBinder(ConnectionHolder p0, byte p1) {
    }

    public void onServiceConnected(android.content.ComponentName p0, android.os.IBinder p1) {}

    public void onServiceDisconnected(android.content.ComponentName p0) {}
}
