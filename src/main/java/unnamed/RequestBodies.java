/*
 * Builds BodyWrapper request bodies from a string or a byte array, each held in a new Buffer2
 * along with its byte count. For strings the charset comes from the media type; without one, UTF-8
 * is used and the media type is rewritten to name it.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.regex.Pattern;

public final class RequestBodies {


    public static BodyWrapper fromString(String text, MediaType mediaType) {
        MediaType mediaType2 = mediaType;
        Charset charset = Charsets.UTF_8;
        // A null media type keeps UTF-8, and the body gets no media type.
        if (mediaType2 != null) {

            Pattern pattern = MediaType.c;
            Charset declaredCharset = mediaType2.charset((Charset)null);

            if (declaredCharset == null) {
                // No charset given: encode as UTF-8 and add it to the media type
                String withCharset = mediaType2 + "; charset=utf-8";

                try {
                    mediaType2 = MediaTypeParser.parse(withCharset);
                } catch (IllegalArgumentException e) {
                    // If the extended type does not parse, the body carries no media type.
                    mediaType2 = null;
                }
            } else {
                charset = declaredCharset;
            }
        }

        MediaType modifiedMediaType = mediaType2;
        Buffer2 buffer = new Buffer2();
        int byteCount = text.length();
        if (byteCount < 0) {
            ErrorHelper.throwArgumentError(StringConcat.concat(byteCount, 0, "endIndex < beginIndex: ", " < "));
        } else {
            if (byteCount <= text.length()) {
                // Non-UTF-8 charsets go through String.getBytes; UTF-8 is written by the buffer
                // directly.
                if (!charset.equals(Charsets.UTF_8)) {
                    byte[] bytes = text.substring(0, byteCount).getBytes(charset);
                    buffer.write(bytes, 0, bytes.length);
                } else {
                    buffer.writeUtf8(0, byteCount, text);
                }
            } else {
                StringBuilder builder = StringConcat.builder(byteCount, "endIndex > string.length: ", " > ");
                ErrorHelper.appendAndThrow(text.length(), builder);
            }
        }

        // The size comes from the buffer after encoding, not from text.length(): "é" in UTF-16
        // gives 4 bytes, a byte-order mark plus one unit.
        long size = buffer.size;
        return new BodyWrapper(modifiedMediaType, size, buffer, (byte) 1);
    }

    public static BodyWrapper fromBytes(byte[] bytes, MediaType mediaType) {
        Buffer2 buffer = new Buffer2();
        buffer.write(bytes, 0, bytes.length);
        // The size is the full array length, since the whole array is written.
        long size = bytes.length;
        return new BodyWrapper(mediaType, size, buffer, (byte) 1);
    }
}
