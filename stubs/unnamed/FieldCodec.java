// Stand-in for a renamed kotlinx-serialization codec object.
package unnamed;

public final class FieldCodec {
    public final byte kind;

    public FieldCodec(byte kind) {
        this.kind = kind;
    }
}
