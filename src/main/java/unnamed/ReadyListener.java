/*
 * Callback interface whose single method, onReady, takes no arguments.
 */
package unnamed;

public interface ReadyListener {
   void onReady();
}
