/*
 * Sublist view that adds only the RandomAccess marker; all behaviour comes from its base.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public final class RandomAccessSubList extends AbstractSubList implements RandomAccess {
	public RandomAccessSubList(ListFactory factory, Object key, List list, AbstractSubList ancestor) {
		super(factory, key, list, ancestor);
	}
}
