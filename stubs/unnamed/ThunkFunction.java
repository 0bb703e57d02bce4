// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class ThunkFunction extends Dispatcher {

    public ThunkFunction() {
    }

    public ThunkFunction(Thunk p0) {
    }
}
