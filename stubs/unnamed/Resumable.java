// Stand-in for Kotlin's Continuation under a renamed name.
package unnamed;

public interface Resumable extends kotlin.coroutines.Continuation<Object> {
}
