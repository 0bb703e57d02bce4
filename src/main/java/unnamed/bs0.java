/*
 * Wraps a DataHolder so it can be iterated and closed. Iteration goes through a gm built on this
 * wrapper, and close releases the holder or does nothing when it is null.
 */
package unnamed;

import com.google.android.gms.common.data.DataHolder;

import java.io.Closeable;
import java.util.Iterator;

public final class bs0 implements Iterable, Closeable {
    public final DataHolder a;

    public bs0(DataHolder dataHolder) {
        this.a = dataHolder;
    }

    @Override
    public final void close() {
        DataHolder dataHolder = this.a;
        if (dataHolder != null) {
            dataHolder.close();
        }
    }

    @Override
    public final Iterator iterator() {
        return new gm(this);
    }
}
