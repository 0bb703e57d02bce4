/*
 * Passes coroutine calls straight through to the Kotlin standard library's intrinsics and result
 * check, and turns Euler angles in degrees into a quaternion. Every method is stateless, and
 * fromEuler writes its result into a Quaternion the caller supplies rather than creating one.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/** Renamed kotlin coroutine intrinsics, plus Unity's Quaternion.Euler. */
public final class CoroutineUtils {
    private CoroutineUtils() {
    }

    public static <T> Continuation<T> intercepted(Continuation<T> continuation) {
        return IntrinsicsKt.intercepted(continuation);
    }

    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /** Unity's Quaternion.Euler(x, y, z) in degrees (rotation about Z, then X, then Y) into {@code out}. */
    public static void fromEuler(float x, float y, float z, Quaternion out) {
        // Each angle is halved because a rotation quaternion uses the cosine and sine of half the
        // angle; for x = 90, hx is π/4, so cx and sx are both about 0.7071.
        double hx = Math.toRadians(x) * 0.5;
        double hy = Math.toRadians(y) * 0.5;
        double hz = Math.toRadians(z) * 0.5;
        double cx = Math.cos(hx), sx = Math.sin(hx);
        double cy = Math.cos(hy), sy = Math.sin(hy);
        double cz = Math.cos(hz), sz = Math.sin(hz);
        // With only x = 90 (y = z = 0, so cy = cz = 1 and sy = sz = 0), the four arguments come
        // out as 0.7071, 0, 0, 0.7071.
        out.set((float) (cy * sx * cz + sy * cx * sz),
                (float) (sy * cx * cz - cy * sx * sz),
                (float) (cy * cx * sz - sy * sx * cz),
                (float) (cy * cx * cz + sy * sx * sz));
    }
}
