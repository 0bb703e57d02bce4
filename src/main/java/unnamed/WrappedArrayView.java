/*
 * TrackSelection decorator that forwards index queries to a delegate selection and resolves
 * formats against its own track group.
 */
package unnamed;

public final class WrappedArrayView implements TrackSelection {
    public final TrackSelection delegate;
    /**
     * Track group whose array d supplies the formats that j and zzc return.
     */
    public final TrackGroup index;

    public WrappedArrayView(TrackSelection trackSelection, TrackGroup trackGroup) {
        this.delegate = trackSelection;
        this.index = trackGroup;
    }

    @Override
    public final int C1() {
        return this.delegate.C1();
    }

    @Override
    public final int Q(int i) {
        return this.delegate.Q(i);
    }

    @Override
    public final int a() {
        return this.delegate.a();
    }

    /**
     * Compares only the delegates; equals also requires the track groups to match.
     */
    public final boolean sameDelegate(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WrappedArrayView)) {
            return false;
        }
        return this.delegate.equals(((WrappedArrayView) obj).delegate);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!sameDelegate(obj) || !(obj instanceof WrappedArrayView)) {
            return false;
        }
        return this.index.equals(((WrappedArrayView) obj).index);
    }

    @Override
    public final int h(int i) {
        return this.delegate.h(i);
    }

    @Override
    public final int hashCode() {
        // Combines the delegate's hash times 31 with the group's hash, in line with equals, which
        // requires both to be equal.
        return this.index.hashCode() + (this.delegate.hashCode() * 31);
    }

    @Override
    public final Format j(int i) {
        TrackGroup trackGroup = this.index;
        // The delegate's h result is the position in d; for example, if h(2) returns 5, j(2)
        // returns d[5].
        return trackGroup.d[this.delegate.h(i)];
    }

    @Override
    public final TrackGroup zza() {
        return this.index;
    }

    @Override
    public final Format zzc() {
        TrackGroup trackGroup = this.index;
        // Uses the delegate's C1 result as the position in d.
        return trackGroup.d[this.delegate.C1()];
    }
}
