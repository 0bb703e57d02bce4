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
        switch (code) {
            case -1: return "SUCCESS_CACHE";
            case 0: return "SUCCESS";
            case 2: return "SERVICE_VERSION_UPDATE_REQUIRED";
            case 3: return "SERVICE_DISABLED";
            case 4: return "SIGN_IN_REQUIRED";
            case 5: return "INVALID_ACCOUNT";
            case 6: return "RESOLUTION_REQUIRED";
            case 7: return "NETWORK_ERROR";
            case 8: return "INTERNAL_ERROR";
            case 10: return "DEVELOPER_ERROR";
            case 13: return "ERROR";
            case 14: return "INTERRUPTED";
            case 15: return "TIMEOUT";
            case 16: return "CANCELED";
            case 17: return "API_NOT_CONNECTED";
            case 18: return "DEAD_CLIENT";
            case 19: return "REMOTE_EXCEPTION";
            case 20: return "CONNECTION_SUSPENDED_DURING_CALL";
            case 21: return "RECONNECTION_TIMED_OUT_DURING_UPDATE";
            case 22: return "RECONNECTION_TIMED_OUT";
            default: return "unknown status code: " + code;
        }
    }

    /** A saved-state handle for one key, from its restored bundle and the defaults bundle. */
    public static StateHandle restoreHandle(Bundle restored, Bundle defaults) {
        return new StateHandle();
    }

    /** Binary search over the first size entries of a sorted array: the index, or ~insertionPoint. */
    public static int binarySearch(int[] array, int size, int value) {
        int lo = 0;
        int hi = size - 1;
        while (lo <= hi) {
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
        return ~lo;
    }
}
