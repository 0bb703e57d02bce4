// Stands in for Kotlin's KotlinNothingValueException, which is internal to the stdlib and cannot
// be thrown from user code: thrown when a call that never returns did return.
package unnamed;

public final class KotlinNothingValueException extends RuntimeException {
}
