// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class SerialDescriptor {

    public Object getElementName(int p0) { return null; }

    public Object getPathKind() { return null; }
}
