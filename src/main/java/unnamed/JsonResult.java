/*
 * Immutable holder that pairs a JSON object with a dictionary result and checks neither for null.
 */
package unnamed;

import org.json.JSONObject;

public final class JsonResult {
    public final JSONObject a;
    public final DictionaryResult b;

    public JsonResult(JSONObject jSONObject, DictionaryResult dictionaryResult) {
        this.a = jSONObject;
        this.b = dictionaryResult;
    }
}
