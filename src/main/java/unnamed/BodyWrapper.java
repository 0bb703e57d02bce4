/*
 * Body wrapper whose kind byte decides how content is read. With kind 0 the content is a string
 * that is parsed into a gb0 media type. With any other kind the content already is the gb0. Length
 * and source are returned as stored, except that kind 0 casts the source to uj0.
 */
package unnamed;

import java.util.regex.Pattern;

public final class BodyWrapper extends om0 {

    public final byte kind;

    public final Object content;

    public final long length;

    public final yc source;

    public BodyWrapper(Object content, long length, yc source, byte kind) {
        super();
        this.kind = kind;
        this.content = content;
        this.length = length;
        this.source = source;
    }

    @Override
    public final long contentLength() {
        switch (kind) {
            case 0:
                return length;
            default:
                return length;
        }
    }

    @Override
    public final gb0 contentType() {
        byte kind = this.kind;
        Object content = this.content;
        switch (kind) {
            case 0:
                String str = (String) content;
                gb0 mediaType = null;
                if (str != null) {
                    Pattern pattern = gb0.c;
                    try {
                        // If sf4.j rejects the string with IllegalArgumentException, the media
                        // type stays null and no error is raised. A null string also yields null.
                        mediaType = sf4.j(str);
                    } catch (IllegalArgumentException ignored) {
                    }
                }
                return mediaType;
            default:
                return (gb0) content;
        }
    }

    @Override
    public final yc source() {
        byte kind = this.kind;
        yc source = this.source;
        switch (kind) {
            case 0:
                // Kind 0 requires the source to be a uj0, or this cast throws ClassCastException.
                return (uj0) source;
            default:
                return source;
        }
    }
}
