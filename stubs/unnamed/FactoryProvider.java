// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class FactoryProvider extends SavedStateAware {

    public BaseModel create(Class p0) { return null; }

    public BaseModel create(Class p0, ExtrasMap p1) { return null; }
}
