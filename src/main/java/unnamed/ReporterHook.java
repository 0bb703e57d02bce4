/*
 * Holds only a kind byte that identifies the error-report hook.
 */
package unnamed;

/** GameLoop's error-report hook; {@code kind} tells which hook it is. */
public final class ReporterHook {
    public final byte kind;

    public ReporterHook(byte kind) {
        this.kind = kind;
    }
}
