// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import java.util.List;


public class SchemaSource {
    public java.util.List record;
    public SerializedRecord view;
}
