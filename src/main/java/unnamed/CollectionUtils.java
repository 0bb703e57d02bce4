/*
 * Unrelated static helpers: collection wrappers that forward to kotlin.collections or
 * Collections2, and vector interpolation. Also material loading from a parsed map, argument and
 * state checks that throw on failure, Play services status names, and reading a clock reference
 * from a transport-stream packet. Apart from the evaluateJavascriptSupported flag, the helpers
 * keep no state.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import dranonor.engine.Material;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/** Renamed kotlin.collections helpers plus small Play-services checks used by the SDK glue. */
public final class CollectionUtils {
    /** Whether WebView.evaluateJavascript works in this process (probed once; guarded by this class). */
    public static Boolean evaluateJavascriptSupported;

    private CollectionUtils() {
    }

    public static <T> String joinToString(Iterable<? extends T> iterable, CharSequence separator, CharSequence prefix,
                                          CharSequence postfix, Function1<? super T, ? extends CharSequence> transform, int mask) {
        // Forwards unchanged to Collections2.joinToString, where each set mask bit makes the
        // matching argument take Kotlin's default.
        return Collections2.joinToString(iterable, separator, prefix, postfix, transform, mask);
    }

    public static Vector2 lerpVector(Vector2 a, Vector2 b, float t) {
        // Interpolates each axis linearly with t unclamped: a=(0,0), b=(10,20) and t=0.5 give
        // (5,10), while t=2 extrapolates to (20,40).
        return new Vector2(a.x + (b.x - a.x) * t, a.y + (b.y - a.y) * t);
    }

    public static <T> T firstOrNull(Iterable<T> iterable) {
        return CollectionsKt.firstOrNull(iterable);
    }

    public static <T> T lastOrNull(List<T> list) {
        return CollectionsKt.lastOrNull(list);
    }

    public static <T> List<T> listOf(T element) {
        // Collections.singletonList is immutable, so adding to or setting in the result throws
        // UnsupportedOperationException; toList below returns the same kind of list.
        return Collections.singletonList(element);
    }

    public static <T> List<T> toList(T element) {
        return Collections.singletonList(element);
    }

    public static List<Integer> build(IntList ids) {
        // Copies the ids in index order into a new boxed list sized to the IntList, so later edits
        // to either do not reach the other.
        List<Integer> list = new ArrayList<>(ids.size());
        for (int i = 0; i < ids.size(); i++) {
            list.add(ids.get(i));
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    public static Material parseMaterial(Map<?, ?> data) {
        // The cast is unchecked: key types are not verified here, and the map goes to
        // MaterialLoader.fromMap as it is.
        return MaterialLoader.fromMap((Map<String, Object>) data);
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
    }

    /** Preconditions.checkArgument. */
    public static void e(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    /** Throws {@code message} when the SDK state it names is absent. */
    public static void checkInitialized(String message, Object state) {
        if (state == null) {
            throw new IllegalStateException(message);
        }
    }

    public static void warn(String message, Object level) {
        Log.w("Dranonor", message);
    }

    /** CommonStatusCodes.getStatusCodeString. */
    public static String getStatusText(int code) {
        // Codes with no case, such as 1 or 12, fall to the default and give text like "unknown
        // status code: 12".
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
            case 9: return "SERVICE_INVALID";
            case 10: return "DEVELOPER_ERROR";
            case 11: return "LICENSE_CHECK_FAILED";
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

    /**
     * The program clock reference of the 188-byte transport-stream packet at {@code start}, or
     * C.TIME_UNSET when the packet has none for {@code pcrPid}.
     */
    public static long parsePcr(ByteBuffer2 buffer, int start, int pcrPid) {
        // The value returned for every rejected packet and for every packet without a clock
        // reference.
        long unset = -9223372036854775807L;
        byte[] data = buffer.data;
        // The four header bytes plus the adaptation-field length byte must all lie before the
        // buffer limit.
        if (buffer.limit - start < 5) {
            return unset;
        }
        // The first four bytes, read as one big-endian int.
        int header = (data[start] & 0xFF) << 24 | (data[start + 1] & 0xFF) << 16 | (data[start + 2] & 0xFF) << 8 | (data[start + 3] & 0xFF);
        // Rejects the packet when bit 0x800000 is set, when the 13 bits under mask 0x1FFF00 differ
        // from pcrPid, or when bit 0x20 is clear.
        if ((header & 0x800000) != 0 || ((header & 0x1FFF00) >> 8) != pcrPid || (header & 0x20) == 0) {
            return unset;
        }
        int adaptationLength = data[start + 4] & 0xFF;
        int p = start + 5;
        // Reads the clock only when the adaptation field is at least 7 bytes long, those 7 bytes
        // lie inside the limit, and bit 0x10 of the field's first byte is set.
        if (adaptationLength >= 7 && buffer.limit - p >= 7 && (data[p] & 0x10) == 0x10) {
            // Builds a 33-bit value from bytes p+1..p+4 shifted up one place plus the top bit of
            // p+5; bytes 00 00 00 01 80 give (1 << 1) | 1 = 3. Working in long keeps the top bit
            // from overflowing an int.
            return (data[p + 1] & 0xFFL) << 25 | (data[p + 2] & 0xFFL) << 17 | (data[p + 3] & 0xFFL) << 9
                    | (data[p + 4] & 0xFFL) << 1 | (data[p + 5] & 0xFFL) >> 7;
        }
        return unset;
    }
}
