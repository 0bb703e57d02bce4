// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class FutureValues {

    public static Object getDone(ByteString2 p0) throws java.util.concurrent.ExecutionException { return null; }
}
