// Stand-in for WorkManager's renamed preference DAO (androidx.work.impl PreferenceDao): long
// values by key, kept in memory.
package unnamed;

import java.util.HashMap;

public class KeyValueDao {
    public final Object database = new Object();
    private final HashMap<String, Long> values = new HashMap<>();

    public synchronized Long getLong(String key) {
        return values.get(key);
    }

    public synchronized void insert(StoredValue value) {
        values.put(value.key, value.value);
    }
}
