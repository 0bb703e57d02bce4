// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import javax.net.ssl.SSLSocket;


public interface SocketAdapterFactory {

    SocketAdapter create(javax.net.ssl.SSLSocket p0) throws NoSuchMethodException; // create(javax.net.ssl.SSLSocket p0);
}
