/*
 * Holds an immutable pair of a variance and a type reference. The constructor accepts null for
 * either without checks.
 */
package unnamed;

/** A type argument: its variance and type; a null variance is a star projection (kotlin.reflect.KTypeProjection). */
public final class TypeProjection {
    public final Variance variance;
    public final TypeRef type;

    public TypeProjection(Variance variance, TypeRef type) {
        this.variance = variance;
        this.type = type;
    }
}
