/*
 * Binder interface that exposes a title and a raw list of items.
 */
package unnamed;

import android.os.IInterface;

import java.util.ArrayList;

public interface MetadataProvider extends IInterface {
    String getTitle();

    ArrayList getItems();
}
