// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class RegistrantList {

    public RegistrantList() {
    }

    public RegistrantList(Registrant[] p0) {
    }
}
