/*
 * Immutable pair of seek points with ordered value equality, an order-sensitive hash and a
 * bracketed text form; a null point makes equals and hashCode throw.
 */
package unnamed;

public final class Pair2 {
    public final SeekPoint first;
    public final SeekPoint second;

    public Pair2(SeekPoint first, SeekPoint second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || Pair2.class != obj.getClass()) {
            return false;
        }

        Pair2 that = (Pair2)obj;
        return this.first.equals(that.first) && this.second.equals(that.second);
    }

    @Override
    public final int hashCode() {
        // Swapping the points changes the hash; e.g. hashes 1 and 2 give 31*1+2 = 33, while 2 and
        // 1 give 63.
        return 31 * this.first.hashCode() + this.second.hashCode();
    }

    @Override
    public final String toString() {
        String s = this.first.toString();
        // Equal points print once, as [a] rather than [a, a].
        String s1 = this.first.equals(this.second) ? "" : ", " + this.second.toString();
        return "[" + s + s1 + "]";
    }
}
