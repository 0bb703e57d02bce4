/*
 * Abstract sink whose single write method subclasses implement; the count comes before the array.
 */
package unnamed;

/** A stream that takes bytes (C#'s Stream): FileByteStream writes its file through it. */
public abstract class ByteSinkBase {
    public abstract void write(int count, byte[] bytes);
}
