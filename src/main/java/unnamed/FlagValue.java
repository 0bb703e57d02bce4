/*
 * Pairs a key with a default value and a type kind, and reads the current value from shared
 * preferences held in a global holder. Kind 1 reads a boolean, 2 a long, 3 a double, and any other
 * kind a string. accept instead hands the two object fields and the kind to an editor's
 * setPositions.
 */
package unnamed;

import android.content.SharedPreferences;

public final class FlagValue implements ObjectConsumer {
  public Object first;
  public Object second;
  public byte kind;

  public FlagValue(String first, Object second, int kind) {
    this.first = first;
    this.second = second;
    // The kind is narrowed to a byte; the factories use 1 and 2, and direct callers use 3 or 4.
    this.kind = (byte) kind;
  }

  public static FlagValue ofBoolean(String key, boolean defaultValue) {
    return new FlagValue(key, defaultValue, 1);
  }

  /**
   * The default comes before the key here, the reverse of ofBoolean.
   */
  public static FlagValue ofLong(long defaultValue, String key) {
    return new FlagValue(key, defaultValue, 2);
  }

  @Override
  public final void accept(Object o) {
    ExperimentEditor editor = (ExperimentEditor) o;
    // reading the field forces SharedConstants to be initialized
    int constant = SharedConstants.value;
    editor.setPositions((PositionInfo) this.first, (PositionInfo) this.second, this.kind);
  }

  public final Object getValue() {
    String key = (String) this.first;
    Object obj = this.second;

    Object obj2;
    // With no current wrapper, the default is returned only when nothing is pending; otherwise the
    // state error is reported and null returned.
    PrefsWrapper wrapper = (PrefsWrapper) PrefsHolder.current.get();
    if (wrapper == null) {
      if (PrefsHolder.pending.get() == null) {
        return obj;
      }
      StateErrors.report();
      return null;
    } else {
      SharedPreferences sharedPreferences = wrapper.prefs;
      // Subtracting 1 maps kinds 1, 2 and 3 to cases 0, 1 and 2; kind 4, or 0, falls to the string
      // read.
      switch (this.kind - 1) {
        case 0:
          Boolean bool = (Boolean) obj;
          try {
            obj2 = sharedPreferences.getBoolean(key, bool);
          } catch (ClassCastException e) {
            // A value stored as a string is parsed instead, so "true" yields true and any other
            // text yields false.
            obj2 = Boolean.valueOf(sharedPreferences.getString(key, String.valueOf(bool)));
          }
          break;
        case 1:
          long l = (Long) obj;
          try {
            obj2 = sharedPreferences.getLong(key, l);
          } catch (ClassCastException e2) {
            // Falls back to a stored int, widened to long; the default is truncated to int for
            // this read, and 10000 fits unchanged.
            obj2 = Long.valueOf((long) sharedPreferences.getInt(key, (int) l));
          }
          break;
        case 2:
          double d = (Double) obj;
          try {
            // The double is stored as a float, so the default 0.01 is passed and returned as its
            // float approximation.
            obj2 = (double) sharedPreferences.getFloat(key, (float) d);
          } catch (ClassCastException e5) {
            // A stored string that is not numeric makes Double.valueOf throw
            // NumberFormatException.
            obj2 = Double.valueOf(sharedPreferences.getString(key, String.valueOf(d)));
          }
          break;
        default:
          // A non-String default makes this cast throw.
          obj2 = sharedPreferences.getString(key, (String) obj);
          break;
      }
    }
    return obj2;
  }

  public FlagValue() {}
}
