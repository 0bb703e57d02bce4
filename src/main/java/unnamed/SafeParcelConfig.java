/*
 * Parcelable configuration value written in a tagged field layout. writeToParcel opens an object
 * header, writes each field under its own numbered field header, and then closes the header. The
 * builder constructor fixes the version at 4, copies the builder's fields, and wraps
 * builder.config in a ConfigHolder when it is present. It sets count, secure and extra to 0, false
 * and 0.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SafeParcelConfig extends AbstractParcelable {
   /**
    * Reading from a Parcel is done through this CREATOR, which must use the same field numbers as
    * writeToParcel.
    */
   public static final Parcelable.Creator<SafeParcelConfig> CREATOR = new SafeParcelConfigCreator((byte) 5);

   public final int versionCode;
   public final boolean enabled;
   public final int priority;
   public final boolean optional;
   public final int maxAge;
   public final ConfigHolder config;
   public final boolean flagged;
   /**
    * The only non-final field; it is not written by writeToParcel, so it does not survive
    * parcelling.
    */
   public AdSlot adSlot;
   public final int limit;
   public final boolean secure;
   public final int count;
   public final int extra;

   public SafeParcelConfig(ConfigBuilder builder) {
      // No ConfigHolder is created when the builder has no config, so the config field is null.
      this(4, builder.enabled, builder.priority, builder.optional, builder.maxAge,
              builder.config != null ? new ConfigHolder(builder.config) : null, builder.flagged,
              builder.limit, 0, false, 0);
   }

   @Override
   public final void writeToParcel(Parcel out, int flags) {
      // The returned start position is kept so endObjectHeader can close the same object after all
      // fields are written.
      int start = CameraAccess.beginObjectHeader(20293, out);
      CameraAccess.writeFieldHeader(out, 1, 4);
      out.writeInt(versionCode);
      CameraAccess.writeFieldHeader(out, 2, 4);
      // Booleans are written as int 1 or 0 under their field header.
      out.writeInt(enabled ? 1 : 0);
      CameraAccess.writeFieldHeader(out, 3, 4);
      out.writeInt(priority);
      CameraAccess.writeFieldHeader(out, 4, 4);
      out.writeInt(optional ? 1 : 0);
      CameraAccess.writeFieldHeader(out, 5, 4);
      out.writeInt(maxAge);
      CameraAccess.writeParcelable(out, 6, config, flags);
      CameraAccess.writeFieldHeader(out, 7, 4);
      out.writeInt(flagged ? 1 : 0);
      CameraAccess.writeFieldHeader(out, 8, 4);
      out.writeInt(limit);
      CameraAccess.writeFieldHeader(out, 9, 4);
      // Field 9 is count and field 10 is secure, so the parcel order differs from the constructor
      // order, where count comes before secure. A reader must go by the field numbers.
      out.writeInt(count);
      CameraAccess.writeFieldHeader(out, 10, 4);
      out.writeInt(secure ? 1 : 0);
      CameraAccess.writeFieldHeader(out, 11, 4);
      out.writeInt(extra);
      CameraAccess.endObjectHeader(start, out);
   }

   public SafeParcelConfig(int versionCode, boolean enabled, int priority, boolean optional, int maxAge,
         ConfigHolder config, boolean flagged, int limit, int count, boolean secure, int extra) {
      this.versionCode = versionCode;
      this.enabled = enabled;
      this.priority = priority;
      this.optional = optional;
      this.maxAge = maxAge;
      this.config = config;
      this.flagged = flagged;
      this.limit = limit;
      this.secure = secure;
      this.count = count;
      this.extra = extra;
   }
}
