// Stand-in for a renamed SDK internal (GMA ad listener): only what the app's code uses; it does nothing.
package unnamed;

public interface AdListener2 {
    void onAdError(AdErrorParcel error);
}
