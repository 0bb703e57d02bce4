// Stand-in for a renamed SDK internal (a per-class logger chain): only what the app's code calls.
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class NamedChain extends ChainUtils {
    public final String name;
    public final byte kind;

    public NamedChain(String name, byte kind) {
        this.name = name;
        this.kind = kind;
    }

    @Override
    public void onFailure(String reason) {
        Log.w(name, reason);
    }

    @Override
    public List formatLines(List lines, String prefix) {
        List out = new ArrayList();
        for (Object line : lines) {
            out.add(prefix + line);
        }
        return out;
    }
}
