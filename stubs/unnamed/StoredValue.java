// Stand-in for WorkManager's renamed Preference entity (a key with a long value).
package unnamed;

public class StoredValue {
    public final String key;
    public final Long value;

    public StoredValue(String key, Long value) {
        this.key = key;
        this.value = value;
    }
}
