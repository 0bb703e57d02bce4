// Stand-in for GMA's ad error (AdError parcel): code and message.
package unnamed;

public class AdData {
    public int code;
    public String message;
}
