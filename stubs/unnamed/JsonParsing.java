// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class JsonParsing {

    public static ParsedJson parse(JsonTextReader p0) { return null; }
}
