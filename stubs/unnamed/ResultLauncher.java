// Stand-in for the activity-result launcher ProxyBillingActivityV2 holds: launches nothing.
package unnamed;

public class ResultLauncher {

    public void a(Object p0) {}
}
