/*
 * Single-method callback interface taking no arguments and returning nothing.
 */
package unnamed;

public interface FinishListener {
	void onFinished();
}
