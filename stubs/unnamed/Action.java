// Stand-in for a renamed one-argument callback (Kotlin's (T) -> Unit).
package unnamed;

public interface Action extends Function {
}
