// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import android.os.Bundle;
import java.util.ArrayList;
import java.util.List;


public class AdRequestParcel {

    public AdRequestParcel() {
    }

    public AdRequestParcel(int p0, long p1, Bundle p2, int p3, List p4, boolean p5, int p6, boolean p7, String p8, Object p9, Object p10, String p11, Bundle p12, Object p13, List p14, Object p15, String p16, boolean p17, Object p18, int p19, String p20, ArrayList p21, int p22, Object p23, int p24, Object p25, long p26, int p27) {
    }
}
