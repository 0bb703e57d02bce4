/*
 * Marker interface extending BaseMarker and adding no methods of its own.
 */
package unnamed;

public interface TaskMarker extends BaseMarker {
}
