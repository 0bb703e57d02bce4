/*
 * Final subclass of ByteUtils that declares nothing of its own.
 */
package unnamed;

public final class EmptyFeedItem extends ByteUtils {
}
