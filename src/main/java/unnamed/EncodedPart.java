/*
 * Holds one encoded attachment: its MIME type, file name, description and raw bytes. Equality and
 * hashing compare those four values, with the bytes compared by content. toString prints the id
 * followed by the text fields. mimeType may be null, but filename and description are dereferenced
 * directly, so they must be non-null for equals, hashCode and toString.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;

public final class EncodedPart extends BaseFrame {
    public final byte[] data;
    public final String description;
    public final String filename;
    public final String mimeType;

    public EncodedPart(final String mimeType, final String filename, final String description, final byte[] data) {
        super("");
        this.mimeType = mimeType;
        this.filename = filename;
        this.description = description;
        this.data = data;
    }

    @Override
    public final boolean equals(Object someObj) {
        if (this == someObj) {
            return true;
        }
        if (someObj==null || getClass() != someObj.getClass()) {
            return false;
        }
        EncodedPart that;
        that = (EncodedPart) someObj;
        // Objects.equals lets two null MIME types match. The next two checks call equals on this
        // object's strings, which throws NullPointerException when either string is null.
        if (!Objects.equals(mimeType, that.mimeType)) {
            return false;
        }
        if (!filename.equals(that.filename)) {
            return false;
        }
        if (!description.equals(that.description)) {
            return false;
        }
        // Arrays.equals compares the byte contents, not the array references, so equal copies
        // match.
        return Arrays.equals(data, that.data);
    }

    @Override
    public final int hashCode() {

        // 527 is 17 * 31, the usual seed already multiplied once. A null mimeType contributes 0,
        // matching the null-safe equals.
        int deltaAdd=527;
        int multiplier=31;
        int intermediateResult = (mimeType != null ? mimeType.hashCode() : 0) + deltaAdd;
        intermediateResult = multiplier * intermediateResult + filename.hashCode();
        intermediateResult = multiplier * intermediateResult + description.hashCode();
        intermediateResult = multiplier * intermediateResult + Arrays.hashCode(data);
        return intermediateResult;
    }

    @Override
    public final String toString() {
        StringBuilder sb;
        // Presizes the builder from the field lengths plus the three literal labels: ": mimeType="
        // and ", filename=" are 11 characters each, and ", description=" is 14. String.valueOf
        // counts a null mimeType as the four characters of "null".
        sb = new StringBuilder(StringBuilders.addLengths(this.id.length(), 11, String.valueOf(mimeType).length(), 11) + filename.length() + 14 + description.length());
        StringBuilders.appendAll(sb, this.id, ": mimeType=", mimeType, ", filename=");
        return StringBuilders.appendAndBuild(sb, filename, ", description=", description);
    }
}
