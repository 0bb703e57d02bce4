// Stand-in for a renamed SDK internal (the ad response module ValueSupplier reads): only what the app's code calls.
package unnamed;

import org.json.JSONObject;

public class AdResponseHolder {
    public JSONObject json;
    public RequestInfo requestInfo;
    public ResponseData responseData;
    public SafeBrowsingClient safeBrowsingClient;
}
