// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import java.io.StringReader;


public class JsonTextReader {

    public JsonTextReader() {
    }

    public JsonTextReader(StringReader p0) {
    }
}
