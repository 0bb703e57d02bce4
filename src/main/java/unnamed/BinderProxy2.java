/*
 * Binder proxy whose binder, descriptor and code byte are handled entirely by the proxy base.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class BinderProxy2 extends ProxyBase implements IInterface {
	public BinderProxy2(IBinder binder, String descriptor, byte code)
{
		super(binder, descriptor, code);
	}
}
