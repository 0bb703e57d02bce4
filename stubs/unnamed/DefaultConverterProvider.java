// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class DefaultConverterProvider {

    public DefaultConverterProvider() {
    }

    public DefaultConverterProvider(byte p0) {
    }
}
