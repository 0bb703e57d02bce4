/*
 * Groups stateless static helpers: a status-code lookup handed to CollectionUtils, a StateHandle
 * factory, and a binary search over the first entries of an int array.
 */
package unnamed;

import android.os.Bundle;

/**
 * Small helpers used by the Play-services and saved-state code: status code names
 * (CommonStatusCodes.getStatusCodeString), saved-state handles and a sorted int-array search.
 */
public final class DataSaverFiles {
    private DataSaverFiles() {
    }

    /** The name of a Play-services status code, as CommonStatusCodes.getStatusCodeString gives it. */
    public static String statusMessage(int code) {
        return CollectionUtils.getStatusText(code);
    }

    /** A saved-state handle for one key, from its restored bundle and the defaults bundle. */
    public static StateHandle restoreHandle(Bundle restored, Bundle defaults) {
        return new StateHandle();
    }

    /** Binary search over the first size entries of a sorted array: the index, or ~insertionPoint. */
    public static int binarySearch(int[] array, int size, int value) {
        int lo = 0;
        // hi is inclusive, so size 0 gives hi = -1 and the loop never runs, returning ~0 = -1.
        int hi = size - 1;
        while (lo <= hi) {
            // The unsigned shift keeps the midpoint right even when lo + hi overflows int.
            int mid = (lo + hi) >>> 1;
            int v = array[mid];
            if (v < value) {
                lo = mid + 1;
            } else if (v > value) {
                hi = mid - 1;
            } else {
                return mid;
            }
        }
        // The complement is always negative, so callers tell a miss from a hit by its sign;
        // searching 5 in [1, 3, 7] ends with lo = 2 and returns -3.
        return ~lo;
    }
}
