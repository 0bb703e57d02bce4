// Stand-in for GMA's IClearcut remote interface (dynamite clearcut logger).
package unnamed;

import android.os.IInterface;

public interface ClearcutService extends IInterface {
}
