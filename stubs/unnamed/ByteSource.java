// Stand-in for Play services' IAccountAccessor (a remote interface handed to the sign-in client).
package unnamed;

import android.os.IInterface;

public interface ByteSource extends IInterface {
}
