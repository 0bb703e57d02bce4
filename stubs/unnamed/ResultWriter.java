// Stand-in for a renamed SDK internal (saved-data write callback): only what the app's code uses; it does nothing.
package unnamed;

public interface ResultWriter {
    Object invoke(Object status, Object result);
}
