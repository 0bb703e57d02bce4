/*
 * A growable list kept in a plain Object array plus a separate count, so the array length is the
 * capacity and only the first size slots hold elements. Every mutator first calls the inherited
 * ensureMutable and bumps the inherited modCount after changing contents. When the array is full,
 * add moves elements into a new array sized by Enums.scaledSize. copyWithCapacity returns a new
 * mutable list with a chosen capacity, and the shared EMPTY_LIST wraps a zero-length array with
 * mutability off.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.RandomAccess;

public final class ArrayBackedList extends MutabilityCheckedList implements RandomAccess {
    public static final Object[] EMPTY_ARRAY;
    public static final ArrayBackedList EMPTY_LIST;
    /**
     * Backing storage; slots at index size and beyond are spare capacity, not elements.
     */
    public Object[] array;
    public int size;

    static {
        Object[] objArr = new Object[0];
        EMPTY_ARRAY = objArr;
        // Built with isMutable false, so every mutator on this shared instance passes through
        // ensureMutable before it could touch the zero-length array.
        EMPTY_LIST = new ArrayBackedList(objArr, 0, false);
    }

    public ArrayBackedList(Object[] array, int size, boolean isMutable) {
        super(isMutable);
        this.array = array;
        this.size = size;
    }

    @Override
    public final void add(int i, Object obj) {
        ensureMutable();
        // Insertion accepts 0 through size inclusive, where i == size appends; any other index
        // reaches the out-of-bounds report below.
        if (i >= 0) {
            int i2 = this.size;
            if (i <= i2) {
                int i3 = i + 1;
                Object[] objArr = this.array;
                int length = objArr.length;
                // There is room, so the tail [i, size) shifts one slot right in place; for
                // example, size 3 with insert at 1 moves two elements into slots 2 and 3.
                if (i2 < length) {
                    System.arraycopy(objArr, i, objArr, i3, i2 - i);
                } else {
                    // The array is full, so the head and tail are copied into a fresh array around
                    // a one-slot gap at i, which shifts and grows in one pass.
                    Object[] objArr2 = new Object[Enums.scaledSize(length, 3, 2, 1, 10)];
                    System.arraycopy(this.array, 0, objArr2, 0, i);
                    System.arraycopy(this.array, i, objArr2, i3, this.size - i);
                    this.array = objArr2;
                }
                this.array[i] = obj;
                this.size++;
                modCount++;
                return;
            }
        }
        Errors.indexOutOfBounds(StringUtils.concatIntsAndStrings(i, this.size, "Index:", ", Size:"));
    }

    /**
     * Valid positions for get, set and remove are 0 through size-1, one fewer than add(int,
     * Object) allows.
     */
    public final void checkIndex(int i) {
        if (i < 0 || i >= this.size) {
            Errors.indexOutOfBounds(StringUtils.concatIntsAndStrings(i, this.size, "Index:", ", Size:"));
        }
    }

    @Override
    public final GrowableList copyWithCapacity(int i) {
        // The new capacity must hold every current element, so 0 is only reachable on an empty
        // list and then reuses EMPTY_ARRAY instead of allocating; the copy is always mutable.
        if (i >= this.size) {
            return new ArrayBackedList(i == 0 ? EMPTY_ARRAY : Arrays.copyOf(this.array, i), this.size, true);
        }
        TransportContextLoader.throwIllegalArgument();
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof List)) {
            return false;
        }
        // Lists without RandomAccess go to the superclass comparison instead of indexed get calls.
        if (!(obj instanceof RandomAccess)) {
            return super.equals(obj);
        }
        List list = (List) obj;
        int i = this.size;
        if (i != list.size()) {
            return false;
        }
        // Another ArrayBackedList is compared array to array, which skips get and its bounds
        // checks.
        if (obj instanceof ArrayBackedList) {
            ArrayBackedList arrayBackedList = (ArrayBackedList) obj;
            for (int i2 = 0; i2 < i; i2++) {
                if (!this.array[i2].equals(arrayBackedList.array[i2])) {
                    return false;
                }
            }
            return true;
        }
        for (int i3 = 0; i3 < i; i3++) {
            if (!this.array[i3].equals(list.get(i3))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final Object get(int i) {
        checkIndex(i);
        return this.array[i];
    }

    @Override
    public final int hashCode() {
        // Uses the same fold as List.hashCode (start at 1, multiply by 31, add each element hash),
        // so an equal list of another kind hashes alike; for example, elements hashing 2 then 5
        // give (31+2)*31+5 = 1028.
        int i = 1;
        for (int i2 = 0; i2 < this.size; i2++) {
            i = (i * 31) + this.array[i2].hashCode();
        }
        return i;
    }

    @Override
    public final Object remove(int i) {
        ensureMutable();
        checkIndex(i);
        Object[] objArr = this.array;
        Object obj = objArr[i];
        int i2 = this.size;
        // Removing the last element needs no shift; otherwise the tail moves one slot left over
        // the removed element.
        if (i < i2 - 1) {
            System.arraycopy(objArr, i + 1, objArr, i, (i2 - i) - 1);
        }
        this.size--;
        modCount++;
        return obj;
    }

    @Override
    public final boolean add(Object obj) {
        ensureMutable();
        int i = this.size;
        Object[] objArr = this.array;
        int length = objArr.length;
        // When size equals capacity, the array grows via Enums.scaledSize before the write at
        // index size.
        if (i == length) {
            objArr = Arrays.copyOf(this.array, Enums.scaledSize(length, 3, 2, 1, 10));
            this.array = objArr;
        }
        objArr[this.size] = obj;
        this.size++;
        modCount++;
        return true;
    }

    @Override
    public final Object set(int i, Object obj) {
        ensureMutable();
        checkIndex(i);
        Object[] objArr = this.array;
        Object obj2 = objArr[i];
        objArr[i] = obj;
        modCount++;
        return obj2;
    }

    @Override
    public final int size() {
        return this.size;
    }
}
