// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class FallbackParser implements Function {

    public FallbackParser() {
    }

    public FallbackParser(byte p0) {
    }

    public Object invoke(Object p0) { return null; }
}
