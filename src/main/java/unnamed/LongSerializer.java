/*
 * Maps Kotlin Long values to and from an encoder and decoder. serialize widens the value to long
 * and calls encoder.I, and deserialize returns decoder.w(). The shared descriptor names the type
 * kotlin.Long.
 */
package unnamed;

public final class LongSerializer implements ValueSerializer {

  public static final LongSerializer INSTANCE = new LongSerializer();

  public static final PrimitiveDescriptor DESCRIPTOR;

  static {
    DESCRIPTOR = new PrimitiveDescriptor(
        "kotlin.Long",
        jh0.n
    );
  }

  @Override
  public final Object deserialize(zm decoder) {
    decoder.getClass();

    return decoder.w();
  }

  @Override
  public final xp0 getDescriptor() {
    return DESCRIPTOR;
  }

  @Override
  public final void serialize(fr encoder, Object value) {
    // Any Number is accepted and widened, e.g. Integer 7 is written as 7L; a non-Number throws
    // ClassCastException.
    long longValue = ((Number) value).longValue();
    encoder.getClass();

    encoder.I(longValue);
  }

}
