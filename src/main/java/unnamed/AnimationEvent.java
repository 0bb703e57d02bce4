/*
 * Immutable event record; the int, string and float parameters are all stored, so the receiving
 * method can take whichever it needs.
 */
package unnamed;

/** A clip event: at {@code time} the object is sent {@code functionName} with one of the parameters. */
public final class AnimationEvent {
    public final String functionName;
    public final int intParam;
    public final String stringParam;
    public final float time;
    public final float floatParam;

    public AnimationEvent(String functionName, int intParam, String stringParam, float time, float floatParam) {
        this.functionName = functionName;
        this.intParam = intParam;
        this.stringParam = stringParam;
        this.time = time;
        this.floatParam = floatParam;
    }
}
