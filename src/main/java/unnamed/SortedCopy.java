/*
 * Turns a Converter2's elements into an array, checks them with their count, sorts them with
 * COMPARATOR, and hands them to Converters.fromArray. The static block builds one over
 * Converter2.INSTANCE when the class loads.
 */
package unnamed;

import java.util.Arrays;

public final class SortedCopy {
    public static final ElementComparator COMPARATOR = new ElementComparator();

    static {
        ValueFactory valueFactory = Converters.DEFAULT;
        new SortedCopy(Converter2.INSTANCE);
        String str = EmptyBytes.VALUE;
    }

    public SortedCopy(Converter2 converter2) {
        ValueFactory valueFactory = Converters.DEFAULT;
        Object[] array = (converter2 == null ? DataSaverFiles.copyOf(converter2.listIterator(0)) : converter2).toArray();
        int length = array.length;
        BaseTask2.checkElements(length, array);
        Arrays.sort(array, COMPARATOR);
        Converters.fromArray(length, array);
    }
}
