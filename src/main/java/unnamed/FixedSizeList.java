/*
 * Abstract random-access list base that passes false to the BaseList constructor.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class FixedSizeList extends BaseList implements RandomAccess {
    protected FixedSizeList() {
        super(false);
    }
}
