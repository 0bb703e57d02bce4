// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import javax.net.ssl.SSLSocket;


public interface SocketMatcher {

    boolean matchesSocket(javax.net.ssl.SSLSocket p0);
}
