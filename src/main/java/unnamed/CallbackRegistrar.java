/*
 * Contract for objects that accept a RegistrarListener through a single addListener method.
 */
package unnamed;

public interface CallbackRegistrar {
	void addListener(RegistrarListener callback);
}
