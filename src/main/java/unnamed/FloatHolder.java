/*
 * A plain mutable field that lets lambdas share and update one float.
 */
package unnamed;

/** A mutable float box (Kotlin's Ref.FloatRef). */
public final class FloatHolder {
    public float value;
}
