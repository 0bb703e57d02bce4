/*
 * A Callback whose invoke does nothing; the kind byte is only stored, to tell instances apart.
 */
package unnamed;

/**
 * GameLoop's default no-argument callback ({@code kind} tells which one); it does nothing.
 */
public final class EngineCallback implements Callback {
    public final byte kind;

    public EngineCallback(byte kind) {
        this.kind = kind;
    }

    @Override
    public void invoke() {
    }
}
