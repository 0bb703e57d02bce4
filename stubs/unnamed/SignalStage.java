// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class SignalStage {
    public static SignalStage REQUEST_PARCEL;
    public static SignalStage SIGNALS;
}
