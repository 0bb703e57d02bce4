// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class ParamsBuilder {
    public Object instance;

    public Object build() { return null; }

    public void copyOnWrite() {}
}
