/*
 * Wraps a di2 service and, depending on the byte source, passes it a different r32 or ac3 argument
 * in zza and reports a fixed int in zzb. The Context constructor ignores its context and fixes
 * source at 3, so zza passes a new r32 built from this object and zzb returns 27.
 */
package unnamed;

import android.content.Context;

public final class ResourceProvider implements rc3 {
    public static String userAgent;
    public final byte source;
    public final di2 packageName;

    public ResourceProvider(Context context, di2 service) {
        this.source = (byte) 3;
        this.packageName = service;
    }

    @Override
    public final g80 zza() {
        byte b = this.source;
        di2 service = this.packageName;
        // Codes 0 and 4 build a new r32 from a byte on every call. Codes 1 and 2 and the default
        // pass shared static values, and codes outside 0 to 4 use r32.d.
        switch (b) {
            case 0:
                return service.b(new r32((byte) 1));
            case 1:
                return service.b(r32.c);
            case 2:
                return service.b(ac3.a);
            case 3:
                return service.b(new r32(this));
            case 4:
                return service.b(new r32((byte) 4));
            default:
                return service.b(r32.d);
        }
    }

    @Override
    public final int zzb() {
        switch (this.source) {
            case 0:
                return 55;
            case 1:
                return 20;
            case 2:
                return 24;
            case 3:
                return 27;
            case 4:
                return 45;
            default:
                return 51;
        }
    }

    /**
     * Accepts any code, and zzb answers 51 for codes outside 0 to 4.
     */
    public ResourceProvider(di2 service, byte b) {
        this.source = b;
        this.packageName = service;
    }
}
