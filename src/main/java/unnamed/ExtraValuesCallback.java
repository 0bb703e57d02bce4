/*
 * Writes a fixed list of strings into whatever object onResult receives, and the mode byte decides
 * where it goes. Mode 0 puts it in a Bundle as "ad_types", and mode 1 puts it in a Bundle as
 * "android_permissions". Any other mode puts it into a JSONObject as one comma-joined string.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class ExtraValuesCallback implements ResultCallback4 {
    public final byte mode;
    public final ArrayList values;

    // The mode selects which extra the values are written to.
    @Override
    public final void onResult(Object unique) {
        switch (this.mode) {
            // Mode 0 stores the list object itself, so later changes to values show through in the
            // Bundle.
            case 0:
                ((Bundle) unique).putStringArrayList("ad_types", this.values);
                return;
            case 1:
                Bundle bundle = (Bundle) unique;
                ArrayList arrayList = this.values;
                // Mode 1 skips a null list and copies a non-null one, so the Bundle keeps its own
                // snapshot.
                if (arrayList != null) {
                    bundle.putStringArrayList("android_permissions", new ArrayList(arrayList));
                    return;
                }
                return;
            default:
                JSONObject jSONObject = (JSONObject) unique;
                try {
                    // Joining ["a", "b"] gives "a,b". A JSONException is logged and swallowed, so
                    // the caller never sees the failure.
                    jSONObject.put("", TextUtils.join(",", this.values));
                    return;
                } catch (JSONException e) {
                    AdLog.log("Failed putting experiment ids.");
                    return;
                }
        }
    }

    public ExtraValuesCallback(ArrayList arrayList, byte b) {
        this.mode = b;
        this.values = arrayList;
    }
}
