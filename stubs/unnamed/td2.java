// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import android.content.Intent;
import com.android.billingclient.api.BillingResult;


public class td2 {

    public static BillingResult f(Intent p0, String p1) { return null; }

    public static void i(String p0, String p1) {}
}
