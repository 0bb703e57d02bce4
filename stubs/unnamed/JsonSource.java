// Stand-in for a renamed GMA source of a JSON payload.
package unnamed;

import org.json.JSONObject;

public interface JsonSource {
    JSONObject getJson();
}
