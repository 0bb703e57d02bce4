package unnamed;

/**
 * Pairs a value's descriptor with how to encode and decode that value.
 */
public interface ProtoSerializer {
   Object deserialize(ValueDecoder decoder);

   ValueDescriptor getDescriptor();

   void serialize(ValueEncoder encoder, Object value);
}
