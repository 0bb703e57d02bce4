// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import android.content.Context;
import android.view.View;
import java.util.HashMap;


public interface InfoProvider {

    public  void addDetails(HashMap p0);

    public  void addSignal(HashMap p0);

    public  void addViewInfo(HashMap p0, Context p1, View p2);

    public  ByteString2 createSignal();
}
