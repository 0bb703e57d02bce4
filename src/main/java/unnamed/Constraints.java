/*
 * Immutable set of run conditions: a required network type, four boolean device-state
 * requirements, two content-trigger delays, a set of content URI triggers and a kd0 holding a
 * NetworkRequest. An instance comes from the full constructor, from a copy of another instance, or
 * from the no-arg defaults, which require nothing and also back the shared constant j. equals and
 * hashCode draw on the same fields. toString prints every field except the kd0 holder.
 */
package unnamed;

import android.net.NetworkRequest;

import java.util.Objects;
import java.util.Set;

public final class Constraints {

    /**
     * Shared instance built from the no-arg defaults.
     */
    public static final Constraints j = new Constraints();

    /**
     * Holder whose field a is the NetworkRequest that equals compares and hashCode hashes.
     */
    public final kd0 b;

    public final Set contentUriTriggers;

    public final long contentTriggerUpdateDelayMillis;

    public final long contentTriggerMaxDelayMillis;

    public final pd0 requiredNetworkType;

    public final boolean requiresCharging;

    public final boolean requiresDeviceIdle;

    public final boolean requiresBatteryNotLow;

    public final boolean requiresStorageNotLow;

    public Constraints(kd0 b, pd0 requiredNetworkType,
                       boolean requiresCharging, boolean requiresDeviceIdle, boolean requiresBatteryNotLow,
                       boolean requiresStorageNotLow, long contentTriggerUpdateDelayMillis,
                       long contentTriggerMaxDelayMillis, Set contentUriTriggers) {
        this.b = b;
        this.requiredNetworkType = requiredNetworkType;
        this.requiresCharging = requiresCharging;
        this.requiresDeviceIdle = requiresDeviceIdle;
        this.requiresBatteryNotLow = requiresBatteryNotLow;
        this.requiresStorageNotLow = requiresStorageNotLow;
        this.contentTriggerUpdateDelayMillis = contentTriggerUpdateDelayMillis;
        this.contentTriggerMaxDelayMillis = contentTriggerMaxDelayMillis;
        this.contentUriTriggers = contentUriTriggers;
    }

    /**
     * Copies each field by reference, so the trigger set and the kd0 holder are shared with other
     * rather than duplicated.
     */
    public Constraints(Constraints other) {
        // Fails with NullPointerException when other is null, before any field is assigned.
        Objects.requireNonNull(other);
        this.requiresCharging = other.requiresCharging;
        this.requiresDeviceIdle = other.requiresDeviceIdle;
        this.b = other.b;
        this.requiredNetworkType = other.requiredNetworkType;
        this.requiresBatteryNotLow = other.requiresBatteryNotLow;
        this.requiresStorageNotLow = other.requiresStorageNotLow;
        this.contentUriTriggers = other.contentUriTriggers;
        this.contentTriggerUpdateDelayMillis = other.contentTriggerUpdateDelayMillis;
        this.contentTriggerMaxDelayMillis = other.contentTriggerMaxDelayMillis;
    }

    public Constraints() {
        // The default holder wraps a null request. hashCode skips a null request, and equals
        // compares it through CameraAccess.areEqual.
        this.b = new kd0(null);
        this.requiredNetworkType = pd0.NOT_REQUIRED;
        this.requiresCharging = false;
        this.requiresDeviceIdle = false;
        this.requiresBatteryNotLow = false;
        this.requiresStorageNotLow = false;
        // Both delays default to -1. In hashCode each -1 folds to 0, because -1 ^ (-1 >>> 32) has
        // only high bits set and the int cast drops them.
        this.contentTriggerUpdateDelayMillis = -1L;
        this.contentTriggerMaxDelayMillis = -1L;
        this.contentUriTriggers = cr.a;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact runtime class, so null and every other type give false.
        if (obj == null || Constraints.class != obj.getClass()) {
            return false;
        }
        Constraints rhs = (Constraints) obj;
        // The primitive fields are compared first, then the network request through
        // CameraAccess.areEqual. The network type and the set equality come last, after these
        // cheaper checks.
        if (this.requiresCharging != rhs.requiresCharging
                || this.requiresDeviceIdle != rhs.requiresDeviceIdle
                || this.requiresBatteryNotLow != rhs.requiresBatteryNotLow
                || this.requiresStorageNotLow != rhs.requiresStorageNotLow
                || this.contentTriggerUpdateDelayMillis != rhs.contentTriggerUpdateDelayMillis
                || this.contentTriggerMaxDelayMillis != rhs.contentTriggerMaxDelayMillis
                || !CameraAccess.areEqual(this.b.a, rhs.b.a)) return false;
        return (this.requiredNetworkType == rhs.requiredNetworkType)
                && this.contentUriTriggers.equals(rhs.contentUriTriggers);
    }

    @Override
    public final int hashCode() {
        // Folds fields in a fixed order: network type, the four booleans as 1 or 0, the two
        // delays, the trigger set, then the request. The result is multiplied by 31 between steps,
        // and changing this order changes every hash value.
        int result = this.requiredNetworkType.hashCode() * 31;
        boolean requiresCharging = this.requiresCharging;

        byte chargingBit;
        byte idleBit;
        byte batteryBit;
        if (requiresCharging) {
            chargingBit = 1;
        } else {
            chargingBit = 0;
        }

        result = (result + chargingBit) * 31;
        boolean requiresDeviceIdle = this.requiresDeviceIdle;
        if (requiresDeviceIdle) {
            idleBit = 1;
        } else {
            idleBit = 0;
        }

        result = (result + idleBit) * 31;

        boolean requiresBatteryNotLow = this.requiresBatteryNotLow;
        if (requiresBatteryNotLow) {
            batteryBit = 1;
        } else {
            batteryBit = 0;
        }

        result = (result + batteryBit) * 31;
        boolean requiresStorageNotLow = this.requiresStorageNotLow;
        byte storageBit;
        if (requiresStorageNotLow) {
            storageBit = 1;
        } else {
            storageBit = 0;
        }

        result = (result + storageBit) * 31;
        long updateDelay = this.contentTriggerUpdateDelayMillis;
        // Standard long-to-int fold: the high 32 bits are XORed into the low 32 bits before the
        // int cast.
        result = 31 * (result + (int) (updateDelay ^ (updateDelay >>> 32)));
        long maxDelay = this.contentTriggerMaxDelayMillis;
        result = result + (int) (maxDelay ^ (maxDelay >>> 32));
        result = ((31 * result) + this.contentUriTriggers.hashCode()) * 31;

        NetworkRequest request = this.b.a;
        // A null request adds nothing, so the result then ends at the last multiply by 31.
        if (request != null) {
            result += request.hashCode();
        }

        return result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Constraints{requiredNetworkType=");
        sb.append(this.requiredNetworkType);
        sb.append(", requiresCharging=");
        sb.append(this.requiresCharging);
        sb.append(", requiresDeviceIdle=");
        sb.append(this.requiresDeviceIdle);
        sb.append(", requiresBatteryNotLow=");
        sb.append(this.requiresBatteryNotLow);
        sb.append(", requiresStorageNotLow=");
        sb.append(this.requiresStorageNotLow);
        sb.append(", contentTriggerUpdateDelayMillis=");
        sb.append(this.contentTriggerUpdateDelayMillis);
        // The max delay is written through StringUtils.appendWithLong, together with its own label
        // and the label of the next field.
        StringUtils.appendWithLong(sb, ", contentTriggerMaxDelayMillis=", this.contentTriggerMaxDelayMillis, ", contentUriTriggers=");
        sb.append(this.contentUriTriggers);
        sb.append(", }");
        return sb.toString();
    }
}
