// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class JsonEncoderConfig {
    public Object fallbackEncoder;
    public Object ignoreNullValues;
    public Object objectEncoders;
    public Object valueEncoders;
}
