/*
 * Holds an index, a length and a flags value narrowed to one byte.
 */
package unnamed;

public final class ColorStop {
   public final int index;
   public final byte flags;
   public final int length;

   public ColorStop(int index, int flags, int length) {
      this.index = index;
      this.flags = (byte)flags;
      this.length = length;
   }
}
