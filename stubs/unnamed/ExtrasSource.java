// Stand-in for a renamed GMA source of extra JSON.
package unnamed;

import org.json.JSONObject;

public interface ExtrasSource {
    JSONObject getExtraJson();
}
