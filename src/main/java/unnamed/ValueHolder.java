package unnamed;

/** A mutable box for one value (a captured local that lambdas write and read). */
public class ValueHolder {
    public Object value;

    public static final Converter2 values;

    static {
        Object[] items = {KeyNames.primaryKey, KeyNames.secondaryKey, KeyNames.tertiaryKey};
        ValueFactory valueFactory = Converters.defaultFactory;
        // The count 3 must match the array length, and null keys are rejected before conversion.
        ElementChecks.checkNotNull(3, items);
        values = Converters.fromArray(3, items);
    }
}
