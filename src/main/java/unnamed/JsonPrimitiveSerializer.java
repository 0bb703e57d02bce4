/*
 * Serializer for JSON primitive elements, registered as a primitive kind under the JsonPrimitive
 * name. deserialize reads one whole JSON element and returns it only if it is a primitive.
 * serialize sends the null singleton to the null serializer and any other primitive to the literal
 * codec.
 */
package unnamed;

public final class JsonPrimitiveSerializer implements ProtoSerializer {
  public static final JsonPrimitiveSerializer INSTANCE = new JsonPrimitiveSerializer();
  
  public static final BuiltDescriptor descriptor = SerialDescriptors.build("kotlinx.serialization.json.JsonPrimitive", SerialKinds.PRIMITIVE, new TypeDescriptor[0]);
  
  @Override
  public final TypeDescriptor getDescriptor() {
    return descriptor;
  }
  
  @Override
  public final Object deserialize(Decoder decoder) {
    JsonTreeElement element = ByteUtils.asJsonDecoder(decoder).decodeJsonElement();
    if (element instanceof JsonPrimitiveValue)
      return element; 
    StringBuilder message = new StringBuilder("Unexpected JSON element, expected JsonPrimitive, had ");
    message.append(ClassRefs.kotlinClass(element.getClass()));
    // -1 is passed as the position because the element was already read whole and has no single
    // offset.
    throw BaseTask.jsonDecodingException(-1, message.toString(), element.toString());
  }
  
  @Override
  public final void serialize(Encoder encoder, Object value) {
    JsonPrimitiveValue primitive = (JsonPrimitiveValue) value;
    ByteUtils.checkJsonEncoder(encoder);
    // The PublicationLazy branch is written as JSON null; every other primitive must cast to
    // JsonLiteralValue.
    if (primitive instanceof PublicationLazy) {
      encoder.encodeSerializableValue(JsonNullSerializer.INSTANCE, PublicationLazy.instance);
    } else {
      encoder.encodeSerializableValue(JsonLiteralCodec.INSTANCE, (JsonLiteralValue) primitive);
    } 
  }
}
