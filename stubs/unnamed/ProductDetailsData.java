// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

import java.util.ArrayList;
import org.json.JSONObject;

public class ProductDetailsData {
    public org.json.JSONObject json;
    public ArrayList offers;

    public ProductOffer oneTimeOffer() { return null; }
}
