/*
 * Subclass that passes its binder, string and byte unchanged to za1.
 */
package unnamed;

import android.os.IBinder;

public final class BinderProxy4 extends za1 implements wd2 {
    public BinderProxy4(IBinder iBinder, String str, byte b) {
        super(iBinder, str, b);
    }
}
