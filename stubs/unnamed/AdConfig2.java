// Stand-in for GMA's client singleton (zzbe): holds the ads flag reader. No flag is ever set here,
// so every read answers false and the flagged ad features stay disabled.
package unnamed;

import java.util.HashMap;

public final class AdConfig2 {
    public static final AdConfig2 instance = new AdConfig2();

    public final FlagReader flags = new FlagReader();
    public final FlagReader flagReader = flags;

    /** GMA's flag reader: values set in memory, otherwise off. */
    public static final class FlagReader {
        private final HashMap<Object, Object> values = new HashMap<>();

        public void set(Object key, Object value) {
            values.put(key, value);
        }

        public Object get(Object key) {
            Object value = values.get(key);
            return value != null ? value : Boolean.FALSE;
        }

        public Object read(Object key) {
            return get(key);
        }
    }
}
