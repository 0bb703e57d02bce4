/*
 * Immutable record of a key, a value, a timestamp and a kind code. The int key type is narrowed to
 * a byte, so values outside -128 to 127 wrap around.
 */
package unnamed;

public final class TimestampedEntry {
   public final long timestamp;
   public final String key;
   public final String value;
   public final byte kind;

   public TimestampedEntry(String key, int keyType, String value, long timestamp) {
      this.timestamp = timestamp;
      this.key = key;
      this.value = value;
      this.kind = (byte)keyType;
   }
}
