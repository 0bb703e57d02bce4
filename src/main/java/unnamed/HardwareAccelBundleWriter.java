/*
 * Writes an optional Boolean into a Bundle in one of two encodings chosen by opcode: as a boolean
 * under "hw_accel", or as an int.
 */
package unnamed;

import android.os.Bundle;

public final class HardwareAccelBundleWriter implements qc3 {
    public final byte opcode;
    public final Boolean enabled;

    public HardwareAccelBundleWriter(Boolean bool, byte b) {
        this.opcode = b;
        this.enabled = bool;
    }

    @Override
    public final void c(Object obj) {
        byte b = this.opcode;
        Boolean bool = this.enabled;
        switch (b) {
            // A null value leaves the bundle untouched, so any earlier "hw_accel" entry survives.
            case 0:
                Bundle bundle = (Bundle) obj;
                if (bool != null) {
                    bundle.putBoolean("hw_accel", bool.booleanValue());
                    return;
                }
                return;
            default:
                Bundle bundle2 = (Bundle) obj;
                // Any other opcode always writes something: null gives -1, true gives 1 and false
                // gives 0, so absence stays distinct from false.
                if (bool == null) {
                    bundle2.putInt("", -1);
                    return;
                } else if (bool.booleanValue()) {
                    bundle2.putInt("", 1);
                    return;
                } else {
                    bundle2.putInt("", 0);
                    return;
                }
        }
    }
}
