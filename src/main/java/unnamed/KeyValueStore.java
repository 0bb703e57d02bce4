/*
 * Reads and writes settings and flags through BillingFeature.perform on the database. Each call
 * wraps its key and value in a small query or update object marked by a byte. Reads pass
 * true,false as perform's two flags; writes pass false,true.
 */
package unnamed;

public final class KeyValueStore {
  public final SettingsDatabase database;
  
  public final QueryLock lock;
  
  public KeyValueStore(SettingsDatabase database) {
    this.database = database;
    this.lock = new QueryLock((byte)5);
  }
  
  public final SettingEntry getSetting(String key) {
    KeyQuery query = new KeyQuery(key, (byte)8);
    return (SettingEntry)BillingFeature.perform(this.database, true, false, query);
  }
  
  public final FlagEntry getFlag(String key) {
    KeyQuery query = new KeyQuery(key, (byte)7);
    return (FlagEntry)BillingFeature.perform(this.database, true, false, query);
  }
  
  /**
   * Matches putLongSettingAsync except for update marker 1 instead of 0.
   */
  public final void putLongSetting(long value, String key) {
    LongSettingUpdate update = new LongSettingUpdate(value, key, (byte)1);
    ((Number)BillingFeature.perform(this.database, false, true, update)).intValue();
  }
  
  public final void putIntSetting(int value, String key) {
    IntSettingUpdate update = new IntSettingUpdate(key, value, (byte)1);
    BillingFeature.perform(this.database, false, true, update);
  }
  
  public final void putLongSettingAsync(long value, String key) {
    LongSettingUpdate update = new LongSettingUpdate(value, key, (byte)0);
    BillingFeature.perform(this.database, false, true, update);
  }
  
  /**
   * The result is cast to Number and then dropped; a result of any other type throws
   * ClassCastException.
   */
  public final void putRecord(SettingEntry entry, String key) {
    EntryUpdate update = new EntryUpdate(entry, key, (byte)13);
    ((Number)BillingFeature.perform(this.database, false, true, update)).intValue();
  }
  
  public final void putIntSettingAsync(int value, String key) {
    // Uses the two-argument IntSettingUpdate constructor, which takes no marker byte.
    IntSettingUpdate update = new IntSettingUpdate(value, key);
    BillingFeature.perform(this.database, false, true, update);
  }
}
