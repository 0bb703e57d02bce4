/*
 * An abstract request body: subclasses supply contentType, contentLength and writeTo, which
 * streams the content into a BufferedSink. The static create overloads accept bytes, a ByteString,
 * a File or a String, with the media type either before or after the content. They route to
 * RequestBodyCompanion helpers or to ContentRequestBody, which gets byte 0 with a File and byte 1
 * with a ByteString.
 */
package unnamed;

import java.io.File;

public abstract class RequestBody {
    public static final RequestBodyCompanion Companion = new RequestBodyCompanion();

    public abstract MediaType contentType();

    public abstract void writeTo(BufferedSink sink);

    public static final RequestBody create(byte[] bytes) {
        // Overloads that omit arguments pass a null media type and offset 0 to the same defaulting
        // helper, each with its own trailing int.
        return RequestBodyCompanion.createDefaultBytesFirst(Companion, bytes, (MediaType)null, 0, 7);
    }

    public static final RequestBody create(byte[] bytes, MediaType mediaType) {
        return RequestBodyCompanion.createDefaultBytesFirst(Companion, bytes, mediaType, 0, 6);
    }

    public static final RequestBody create(byte[] bytes, MediaType mediaType, int offset) {
        return RequestBodyCompanion.createDefaultBytesFirst(Companion, bytes, mediaType, offset, 4);
    }

    public static final RequestBody create(byte[] bytes, MediaType mediaType, int offset, int length) {
        // When both offset and length are given, the call goes straight to createFromBytes and
        // skips the defaulting helper.
        return RequestBodyCompanion.createFromBytes(mediaType, bytes, offset, length);
    }

    public static final RequestBody create(ByteString content, MediaType mediaType) {
        return new ContentRequestBody(mediaType, content, (byte) 1);
    }

    public static final RequestBody create(File file, MediaType mediaType) {
        return new ContentRequestBody(mediaType, file, (byte) 0);
    }

    public static final RequestBody create(MediaType mediaType, byte[] bytes) {
        // This media-type-first form has its own defaulting helper, createDefaultTypeFirst, with
        // its own trailing ints.
        return RequestBodyCompanion.createDefaultTypeFirst(Companion, mediaType, bytes, 0, 12);
    }

    public static final RequestBody create(MediaType mediaType, byte[] bytes, int offset) {
        return RequestBodyCompanion.createDefaultTypeFirst(Companion, mediaType, bytes, offset, 8);
    }

    public static final RequestBody create(MediaType mediaType, byte[] bytes, int offset, int length) {
        return RequestBodyCompanion.createFromBytes(mediaType, bytes, offset, length);
    }

    public static final RequestBody create(MediaType mediaType, ByteString content) {
        return new ContentRequestBody(mediaType, content, (byte) 1);
    }

    public static final RequestBody create(MediaType mediaType, File file) {
        // Both argument orders for a File build the same ContentRequestBody, as the ByteString
        // pair above does.
        return new ContentRequestBody(mediaType, file, (byte) 0);
    }

    public static final RequestBody create(MediaType mediaType, String string) {
        // Both String overloads call createFromString with the same arguments, so argument order
        // makes no difference.
        return RequestBodyCompanion.createFromString(string, mediaType);
    }

    public static final RequestBody create(String string, MediaType mediaType) {
        return RequestBodyCompanion.createFromString(string, mediaType);
    }

    public abstract long contentLength();

    public boolean isDuplex() {
        // Defaults to false, and subclasses may override it. The same holds for isOneShot below.
        return false;
    }

    public boolean isOneShot() {
        return false;
    }
}
