// Stand-in for Kotlin's Continuation under its bare name in package unnamed: it is kotlin.coroutines.Continuation.
package unnamed;

public interface Continuation<T> extends kotlin.coroutines.Continuation<T> {
}
