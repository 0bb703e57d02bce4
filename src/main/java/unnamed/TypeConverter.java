/*
 * Pairs a Converter with a from class and a to class; all three fields are final and set only in
 * the constructor.
 */
package unnamed;

public final class TypeConverter {
    public final Converter converter;
    public final Class fromType;
    public final Class toType;

    public TypeConverter(Class fromClass, Class toClass, Converter converter) {
        this.converter = converter;
        this.fromType = fromClass;
        this.toType = toClass;
    }
}
