/*
 * Task subclass holding two Long values. toMap returns a new HashMap with Integer keys 0 and 1
 * mapped to first and second, null values included.
 */
package unnamed;

import java.util.HashMap;

public final class LongPair extends BaseTask {
    public Long first;
    public Long second;

    public final HashMap toMap() {
        HashMap map = new HashMap();
        map.put(0, first);
        map.put(1, second);
        return map;
    }

    public LongPair(byte tag) {
        super(tag);
    }
}
