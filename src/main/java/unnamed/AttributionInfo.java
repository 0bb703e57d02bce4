/*
 * Serves ad attribution text and items across a Binder. The constructor keeps the text, copies
 * each list entry into two lists and replaces null style values with defaults. handleTransaction
 * answers remote calls from that state. asAttributionInfo turns an IBinder into a
 * MetadataProvider, using the local object when the binder lives in this process and a proxy
 * otherwise. getTitle and getItems return the same values the transactions write.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

public final class AttributionInfo extends RemoteStub implements MetadataProvider {
    public final String text;
    public final ArrayList itemList = new ArrayList();
    public final ArrayList itemsForParcel = new ArrayList();
    public final int textColor;
    public final int backgroundColor;
    public final int textSize;
    public final int widthPx;
    public final int heightPx;
    public AttributionInfo (String text, List items, Integer textColor, Integer bgColor, Integer textSizePx, int widthPx, int heightPx) {
        super("com.google.android.gms.ads.internal.formats.client.IAttributionInfo");
        this.text = text;

        TextItem item;
        // Each entry is cast to TextItem, so a list holding anything else throws
        // ClassCastException. Both lists get the same items in the same order, and later changes
        // to the caller's list do not reach them.
        for(int index = 0; index < items.size() ; ++index) {
            item = (TextItem) items.get(index);
            itemList.add(item);
            itemsForParcel.add(item);
        }

        int value;

        // Each null argument takes a fixed default, and the text size defaults to 12; width and
        // height are stored as given.
        if (textColor != null) {
            value = textColor;
        } else {
            value = -3355444;
        }

        this.textColor = value;

        if (bgColor != null) {
            value = bgColor;
        } else {
            value = -15946034;
        }

        this.backgroundColor = value;

        if (textSizePx != null) {
            value = textSizePx;
        } else {
            value = 12;
        }

        this.textSize = value;
        this.widthPx = widthPx;
        this.heightPx = heightPx;
    }

    public static MetadataProvider asAttributionInfo(IBinder binder) {
        if (binder == null) {
            return null;
        } else {
            IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.IAttributionInfo");
            return iInterface instanceof  MetadataProvider ?  (MetadataProvider) iInterface : new AttributionInfoProxy(binder);
        }
    }

    @Override
    public final boolean handleTransaction(int code, Parcel from, Parcel to) {
        // Code 2 replies with the text and code 3 with the item list, each after writeNoException;
        // any other code writes nothing and returns false.
        switch(code) {
            case 2:
                to.writeNoException();
                to.writeString(text);
                return true;
            case 3:
                to.writeNoException();
                to.writeList(itemsForParcel);
                return true;
            default:
                return false;
        }
    }

    @Override
    public final String getTitle()  {
        return text;
    }

    @Override
    public final ArrayList getItems()  {
        // The live list is returned, so a caller that changes it also changes what transaction 3
        // writes.
        return itemsForParcel;
    }
}
