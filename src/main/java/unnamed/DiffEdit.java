/*
 * One edit with a type code, start and end positions and a payload. equals compares type, span and
 * payload, hashCode mixes type, start and end, and toString labels the type.
 */
package unnamed;

public final class DiffEdit {
    public int end;
    public Object payload;
    public int start;
    public byte type;

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof DiffEdit)) {
                return false;
            }
            DiffEdit other = (DiffEdit) obj;
            byte b = this.type;
            if (b != other.type) {
                return false;
            }
            // Type 8 edits spanning one position also match when start and end are swapped
            if (b == 8 && Math.abs(this.end - this.start) == 1 && this.end == other.start && this.start == other.end) {
                return true;
            }
            if (this.end != other.end || this.start != other.start) {
                return false;
            }
            Object obj2 = this.payload;
            Object obj3 = other.payload;
            // Payloads are compared with equals, and two null payloads match.
            if (obj2 != null) {
                return obj2.equals(obj3);
            }
            return obj3 == null;
        }
        return true;
    }

    public final int hashCode() {
        // For example, type 1, start 2, end 5 gives (1*31+2)*31+5 = 1028.
        return (((this.type * 31) + this.start) * 31) + this.end;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(Integer.toHexString(System.identityHashCode(this)));
        sb.append("[");
        byte b = this.type;
        // Only type 1 gets the label add; types 2, 4 and 8 print empty, and any other type prints
        // ??.
        sb.append(b != 1 ? b != 2 ? b != 4 ? b != 8 ? "??" : "" : "" : "" : "add");
        sb.append("");
        sb.append(this.start);
        sb.append("");
        sb.append(this.end);
        sb.append("");
        sb.append(this.payload);
        sb.append("]");
        return sb.toString();
    }
}
