/*
 * Supplies Conscrypt socket adapters: a socket matches only when Conscrypt support is flagged and
 * the socket is a Conscrypt one, and create ignores its argument.
 */
package unnamed;

import javax.net.ssl.SSLSocket;

import org.conscrypt.Conscrypt;

public final class ConscryptSocketAdapterFactory implements SocketAdapterFactory {
    @Override
    public final SocketAdapter create(SSLSocket socket) {
        return new ConscryptSocketAdapter();
    }

    @Override
    public final boolean matchesSocket(SSLSocket socket) {
        return Conscrypt2.isSupported && Conscrypt.isConscrypt(socket);
    }
}
