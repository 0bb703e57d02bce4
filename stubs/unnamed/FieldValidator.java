// Stand-in for a renamed kotlinx-serialization codec object.
package unnamed;

public final class FieldValidator {
    public final byte kind;

    public FieldValidator(byte kind) {
        this.kind = kind;
    }
}
