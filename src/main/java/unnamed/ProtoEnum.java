/*
 * Exposes an enum value's protobuf number.
 */
package unnamed;

/** A protobuf enum value (Internal.EnumLite): identified by its number. */
public interface ProtoEnum {
    int getNumber();
}
