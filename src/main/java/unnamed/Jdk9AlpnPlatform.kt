/*
 * Negotiates TLS application protocols through the SSLParameters and SSLSocket calls added in Java
 * 9: it offers the requested protocols by name, except HTTP/1.0, and reads back the protocol the
 * handshake chose. isAvailable is computed once when the companion loads.
 */
package unnamed

import javax.net.ssl.SSLSocket

/**
 * Platform using Java 9 features.
 */
class Jdk9AlpnPlatform : TlsPlatform() {

    companion object {
        /** True if the runtime is Java 9 or newer, or its SSLSocket offers getApplicationProtocol.
         */
        @JvmField
        public val isAvailable: Boolean = run {
            // "1.8" or a missing property gives no major version, so the check falls through to a
            // reflective probe for getApplicationProtocol; "11" parses and passes.
            var major: Int? = null
            try {
                major = System.getProperty("java.specification.version")?.toInt();
            } catch (_: NumberFormatException) {
            }
            if (major != null) {
                major >= 9
            } else {
                try {
                    SSLSocket::class.java.getMethod("getApplicationProtocol")
                } catch (_: NoSuchMethodException) {
                    return@run false;
                }
                return@run true;
            }
        }
    }

    override fun configureTlsExtensions(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: kotlin.collections.List<HttpProtocol>
    ) {
        // Changes to the fetched parameters apply only once they are set back on the socket.
        var sslParameters = sslSocket.sslParameters;
        val applicationProtocols = protocols
            .filter { it != HttpProtocol.HTTP_1_0 }
            .map { it.protocolName }
            .toTypedArray()
        sslParameters.applicationProtocols = applicationProtocols;
        sslSocket.sslParameters = sslParameters;
    }

    override fun getSelectedProtocol(socket: SSLSocket): String? {
        try {
            val protocol = socket.applicationProtocol;
            // The null and empty results map to null, as does a socket that throws
            // UnsupportedOperationException.
            return if (protocol.isNullOrEmpty()) null else protocol;
        } catch (_: UnsupportedOperationException) {
            return null;
        }
    }
}
