/*
 * Invocable whose invoke takes no arguments and returns an Object.
 */
package unnamed;

public interface Thunk extends Invocable {
   Object invoke();
}
