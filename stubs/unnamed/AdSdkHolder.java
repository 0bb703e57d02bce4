// Stand-in for the AppLovin SDK's instance holder (renamed SDK internal): no SDK instance is made.
package unnamed;

public class AdSdkHolder {
    public static AdSdk sdk;
}
