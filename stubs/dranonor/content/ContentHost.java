// Stand-in for the game's cloud content host (ContentControl.contentBaseUrl, setting
// "dranonor.content_base_url"): serves the creature images and stats texts of the crosses,
// <base>/<A><B>/<A><B> (full_size_merged_2).webp, ... (stats_<Lang>).txt, ... (stats_SHARED_3).txt,
// from the files of a local folder on this machine.
package dranonor.content;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

import com.sun.net.httpserver.HttpServer;

/**
 * An HTTP server on 127.0.0.1 (an ephemeral port) answering GET <url>/<path> with the file
 * <folder>/<path>, or 404 when there is no such file.
 */
public final class ContentHost implements AutoCloseable {
    public final Path folder;
    /** The base address to give the game. */
    public final String url;
    private final HttpServer server;

    public ContentHost(Path folder) throws IOException {
        this.folder = folder.toAbsolutePath().normalize();
        // Bound to the loopback address on a free port, so unlike the cloud host only this machine
        // can reach it, and the URL changes on each run.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            Path file = this.folder.resolve(ex.getRequestURI().getPath().substring(1)).normalize();
            byte[] body = file.startsWith(this.folder) && Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
            ex.sendResponseHeaders(body != null ? 200 : 404, body != null ? body.length : -1);
            if (body != null) ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
