/*
 * Holds a payload request together with its JSON payload and config result. CODEC is one shared
 * StatusCodes instance built with kind 27.
 */
package unnamed;

import org.json.JSONObject;

public final class ServerPayload {
    public final PayloadRequest request;
    public final JSONObject payload;
    public final DictionaryResult config;
    public static final StatusCodes CODEC = new StatusCodes((byte) 27);

    public ServerPayload(PayloadRequest request, JSONObject payload, DictionaryResult config) {
        this.request = request;
        this.payload = payload;
        this.config = config;
    }
}
