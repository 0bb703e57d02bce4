/*
 * Marker interface that adds no members to Annotated.
 */
package unnamed;

public interface SerializableItem extends Annotated {
}
