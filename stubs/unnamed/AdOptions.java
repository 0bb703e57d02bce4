// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import android.os.Bundle;


public class AdOptions {
    public Object bundle;
    public Object count;
    public Object data;
    public Object details;
    public boolean enabled;
    public Object entries;
    public Bundle extras;
    public Object flag;
    public Object info;
    public Object items;
    public Object kind;
    public Object label;
    public long lastRequestTime;
    public Object list;
    public Object location;
    public Object marked;
    public Object name;
    public Object option;
    public Object params;
    public Object position;
    public Object rawValue;
    public Object setting;
    public Object source;
    public Object startTime;
    public Object target;
    public Object text;
    public Object time;
    public Object value;
    public Object version;

    public AdOptions() {
    }

    public AdOptions(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, boolean p7, Object p8, Object p9, Object p10, Object p11, Object p12, Object p13, Object p14, Object p15, Object p16, Object p17, Object p18, Object p19, Object p20, Object p21, Object p22, Object p23, Object p24, Object p25, long p26, Object p27) {
    }
}
