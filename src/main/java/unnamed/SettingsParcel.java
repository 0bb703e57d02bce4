/*
 * Parcelable carrying four settings values, read back through a shared ParcelCreator of variant 8.
 * writeToParcel opens a header block and writes name, enabled, version and tag as fields 1 to 4.
 * It then closes the block using the start position that beginHeader returned.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SettingsParcel extends ParcelableBase {

  public static final Parcelable.Creator<SettingsParcel> CREATOR =
    new ParcelCreator((byte) 8);

  public final String name;
  public final boolean enabled;
  public final int version;
  public final String tag;

  public SettingsParcel(
    int version, String name, String tag, boolean enabled
  ) {
    this.name = name;
    this.enabled = enabled;
    this.version = version;
    this.tag = tag;
  }

  @Override
  public final void writeToParcel(Parcel out, int flags) {
    int start = CameraAccess.beginHeader(20293, out);
    CameraAccess.writeString(out, 1, name);
    // Fixed-size fields get an explicit header of size 4 before their int; the boolean is written
    // as 1 or 0.
    CameraAccess.writeFieldHeader(out, 2, 4);
    out.writeInt(enabled ? 1 : 0);
    CameraAccess.writeFieldHeader(out, 3, 4);
    out.writeInt(version);
    CameraAccess.writeString(out, 4, tag);
    CameraAccess.finishHeader(start, out);
  }

}
