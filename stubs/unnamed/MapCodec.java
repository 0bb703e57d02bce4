// Stand-in for a renamed kotlinx-serialization codec object.
package unnamed;

public final class MapCodec {
    public final byte kind;

    public MapCodec(byte kind) {
        this.kind = kind;
    }
}
