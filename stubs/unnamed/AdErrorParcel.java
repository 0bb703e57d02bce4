// Stand-in for a renamed SDK internal (GMA error parcel): only what the app's code uses; it does nothing.
package unnamed;

public class AdErrorParcel {
    public int code;
    public String message;
}
