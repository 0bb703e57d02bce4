// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import com.google.android.gms.tasks.Task;
import java.io.Serializable;
import java.lang.reflect.InvocationHandler;


public interface k1 {

    void applyConfig(ci p0);

    void dispatchCallback(Object p0);

    View getChildViewAt(int p0);

    int getDecoratedEnd(View p0);

    int getDecoratedStart(View p0);

    int getEndAfterPadding();

    int getStartAfterPadding();

    String[] getSupportedFeatures();

    void handleBillingResult(Object p0);

    void handleEvent(Object p0);

    void handleFailure(Throwable p0);

    void logCompressedDiagnostic();

    void onPostMessage(WebView p0, InvocationHandler p1, Uri p2, boolean p3, InvocationHandler p4);

    yr1 performFetch(bs1 p0);

    void processBlock(byte[] p0, byte[] p1);

    void reportResult(int p0, Serializable p1);

    void sendRequest(q1 p0);

    Task zza();
}
