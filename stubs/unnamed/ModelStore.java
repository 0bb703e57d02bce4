// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import java.util.LinkedHashMap;


public class ModelStore {
    public LinkedHashMap models;
}
