// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class ModelStoreOwner extends ActivityOwner {

    public ModelStore getModelStore() { return null; }
}
