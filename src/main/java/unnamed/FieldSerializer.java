package unnamed;

/** The serializer of one field of a serializable class (kotlinx KSerializer as the generated $childSerializers list it). */
public interface FieldSerializer extends ProtoSerializer {
}
