// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class ErrorReceiver {

    public Object onAdError(AdErrorParcel p0) { return null; }
}
