// Stand-in for a renamed SDK internal (a service request answered on a queue): only what the app's code calls.
// No service answers here, so the queue stays empty and callers take the fallback.
package unnamed;

import android.content.Context;

import java.util.concurrent.LinkedBlockingQueue;

public final class ResultRequest {
    public final Object queue = new LinkedBlockingQueue<ClientBuilder>();

    public ResultRequest(Context context, String token, String extra) {
    }

    public static ClientBuilder fallback() {
        return new ClientBuilder();
    }
}
