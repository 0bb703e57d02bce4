/*
 * Declares the operations a message schema offers: creating instances, measuring size, comparing,
 * merging, parsing from a byte range, freezing and checking initialization.
 */
package unnamed;

public interface MessageSchema {
    zr3 newInstance();

    int getSerializedSize(zr3 message);

    int getSerializedSizeHint(zr3 message);

    void makeImmutable(Object obj);

    boolean equals(zr3 message, zr3 other);

    void mergeFrom(Object obj, m83 holder);

    void mergeFields(Object obj, Object obj2);

    void parseFrom(Object obj, byte[] bArr, int i, int i2, c8 c8Var);

    boolean isInitialized(Object obj);
}
