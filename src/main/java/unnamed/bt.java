/*
 * Parcelable record of a name, an int fallback version, a long version and a rolled-out flag. A
 * long version of -1 counts as unset, and A() then falls back to the int. equals, hashCode,
 * toString and parcel entry 3 all use A(). So records with different raw versions but the same A()
 * compare equal.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class bt extends g0 {
    public static final Parcelable.Creator<bt> CREATOR = new i1((byte) 24);
    public final String a;
    public final int b;
    public final long c;
    public final boolean d;

    public bt(int fallbackVersion, long version, String name, boolean fullyRolledOut) {
        this.a = name;
        this.b = fallbackVersion;
        this.c = version;
        this.d = fullyRolledOut;
    }

    // Uses the int version while no long version is set.
    public final long A() {
        long j = this.c;
        // For example, b 5 with c -1 gives 5, and c 7 gives 7 whatever b is.
        return j == -1 ? this.b : j;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof bt) {
            bt other = (bt) obj;
            if (f30.e(this.a, other.a) && A() == other.A() && this.d == other.d) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.a, Long.valueOf(A()), Boolean.valueOf(this.d)});
    }

    @Override
    public final String toString() {
        xv2 helper = new xv2(this);
        helper.h(this.a, "name");
        helper.h(Long.valueOf(A()), "version");
        helper.h(Boolean.valueOf(this.d), "is_fully_rolled_out");
        return helper.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Entries 1 to 4 are written between the header from C and the closing H call. Entry 3
        // stores A() rather than the raw c.
        int header = f30.C(20293, parcel);
        f30.u(parcel, 1, this.a);
        f30.A(parcel, 2, 4);
        parcel.writeInt(this.b);
        long version = A();
        f30.A(parcel, 3, 8);
        parcel.writeLong(version);
        f30.A(parcel, 4, 4);
        parcel.writeInt(this.d ? 1 : 0);
        f30.H(header, parcel);
    }

    /**
     * Sets version 1 and fallback -1, so A() returns 1.
     */
    public bt(String name) {
        this(-1, 1L, name, false);
    }
}
