/*
 * Binder interface with one callback that receives two strings.
 */
package unnamed;

import android.os.IInterface;

public interface ServiceCallback2 extends IInterface {
    public abstract void onServiceResult(String str, String str2);
}
