/*
 * Static utility hub grouped in sections: GL blit fields with thin pass-throughs to inherited
 * RenderState calls, a main-camera search, null-safe equality and Kotlin-style error helpers, and
 * a Parcel writer for length-prefixed fields. The camera aliases all run the same scan over
 * Camera.cameras, and the equality aliases all call areEqual. The Parcel helpers work in pairs:
 * beginObject writes a placeholder length that endObject patches afterwards, so between the two
 * calls the data position should move only through writes.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import dranonor.engine.Camera;
import dranonor.engine.GameObject;
import dranonor.engine.Material;
import dranonor.engine.RenderTexture;
import dranonor.engine.Texture;

/**
 * Shared static helpers under one name: the main-camera getters, null-safe equality and the
 * Kotlin runtime checks (as kotlin.jvm.internal.Intrinsics), the SafeParcelWriter field layout,
 * and the render-state names the journal blit uses (it extends RenderState, so RenderState's
 * statics are reachable under this name).
 */
public abstract class CameraAccess extends RenderState {

    // ---- render state, under the names JournalControl uses ----

    /** Projection matrix for the blit; saved and restored around it. */
    public static TaggedHolder projection = new TaggedHolder((byte) 5);
    public static boolean depthTest = true;
    public static final TaggedHolder identity = new TaggedHolder((byte) 5);
    /** Copies a texture as it is: the UI program (texture times the white vertex colour). */
    public static ShaderProgram blitProgram = getUiProgram();
    public static ShaderProgram lastProgram;
    public static Texture lastTexture;
    public static Object lastMesh;
    public static int screenWidth;
    public static int screenHeight;

    /**
     * This wrapper and the three below only rename inherited RenderState calls and keep no state
     * of their own.
     */
    public static void destroyTexture(Texture texture) {
        deleteTexture(texture);
    }

    /**
     * Returns whatever getRecorder gives; no new context is created here.
     */
    public static GlContext renderState() {
        return getRecorder();
    }

    public static void createFramebuffer(RenderTexture target) {
        createRenderTarget(target);
    }

    public static void drawMesh(MeshBuffer buffer, TaggedHolder matrix, ShaderProgram program, Material material,
            Texture texture, float alpha) {
        drawBatch(buffer, matrix, program, material, texture, alpha);
    }

    // ---- main camera ----

    /** The first enabled camera whose object is tagged "MainCamera" (Unity Camera.main), or null. */
    public static Camera mainCamera() {
        // Scans in Camera.cameras order and returns the first match, so with two tagged cameras
        // the earlier one wins.
        for (Object o : Camera.cameras) {
            Camera camera = (Camera) o;
            GameObject go = camera.gameObject;
            // The tag comparison is exact and case-sensitive; disabled cameras and cameras without
            // a game object never match.
            if (camera.enabled && go != null && "MainCamera".equals(go.tag)) {
                return camera;
            }
        }
        return null;
    }

    /**
     * This alias and the three below repeat the full scan on every call; nothing is cached.
     */
    public static Camera getMainCamera() {
        return mainCamera();
    }

    public static Camera getMain() {
        return mainCamera();
    }

    public static Camera main() {
        return mainCamera();
    }

    public static Camera currentCamera() {
        return mainCamera();
    }

    // ---- equality (Intrinsics.areEqual) ----

    public static boolean areEqual(Object a, Object b) {
        // Null-safe: two nulls are equal and a null never equals a non-null; otherwise a.equals(b)
        // decides.
        return a == null ? b == null : a.equals(b);
    }

    /**
     * This and the following aliases differ only in name and all return areEqual's result.
     */
    public static boolean safeEquals(Object a, Object b) {
        return areEqual(a, b);
    }

    public static boolean isEqual(Object a, Object b) {
        return areEqual(a, b);
    }

    public static boolean stringEquals(Object a, Object b) {
        return areEqual(a, b);
    }

    public static boolean matches(Object a, Object b) {
        return areEqual(a, b);
    }

    public static boolean equal(Object a, Object b) {
        return areEqual(a, b);
    }

    public static boolean objectsEqual(Object a, Object b) {
        return areEqual(a, b);
    }

    public static boolean isEqualValue(Object a, Object b) {
        return areEqual(a, b);
    }

    /**
     * Long.compare avoids the overflow that subtraction would hit, so compare(Long.MIN_VALUE, 1)
     * is negative.
     */
    public static int compare(long a, long b) {
        return Long.compare(a, b);
    }

    public static String concat(Object a, Object b) {
        // A null on either side prints as "null", so concat(null, 5) gives "null5".
        return String.valueOf(a) + b;
    }

    // ---- Kotlin runtime checks ----

    /** Throws for a lateinit property read before it was set. */
    public static void throwUninitialized(String propertyName) {
        // Unchecked exception, so the method never returns normally.
        throw new kotlin.UninitializedPropertyAccessException(
                "lateinit property " + propertyName + " has not been initialized");
    }

    /**
     * The three aliases below throw the same lateinit error, so the message always names an
     * uninitialized property.
     */
    public static void requireNotNull(String propertyName) {
        throwUninitialized(propertyName);
    }

    public static void fail(String propertyName) {
        throwUninitialized(propertyName);
    }

    public static void reportNull(String propertyName) {
        throwUninitialized(propertyName);
    }

    /** Drops the stack frames of the named helper class from the throwable's trace. */
    public static Throwable sanitizeStackTrace(Throwable throwable, String className) {
        StackTraceElement[] trace = throwable.getStackTrace();
        // last keeps the deepest matching frame, so every frame up to and including it is dropped;
        // with helper frames at 0 and 2 of 5, frames 3 and 4 remain.
        int last = -1;
        for (int i = 0; i < trace.length; i++) {
            if (className.equals(trace[i].getClassName())) {
                last = i;
            }
        }
        // With no match, last stays -1 and the whole trace is kept; the throwable is changed in
        // place and also returned.
        throwable.setStackTrace(java.util.Arrays.copyOfRange(trace, last + 1, trace.length));
        return throwable;
    }

    public static Throwable sanitizeTrace(Throwable throwable, String className) {
        return sanitizeStackTrace(throwable, className);
    }

    /** Polymorphic serialization found no serializer for a subclass. */
    public static void reportUnregisteredSubtype(Object baseClass, String subtypeName) {
        // Always throws; the message quotes the subtype name and the string form of the base
        // class.
        throw new IllegalArgumentException("Serializer for subclass '" + subtypeName
                + "' is not found in the polymorphic scope of '" + baseClass + "'.");
    }

    /** Field setter kind 13: BreedButton's "selected_check". */
    public static Object setProperty(Object target, Object value) {
        ((dranonor.game.BreedButton) target).selectedCheck = (GameObject) value;
        // Returning Unit fits the generic setter shape; a target or value of the wrong type throws
        // ClassCastException.
        return kotlin.Unit.INSTANCE;
    }

    // ---- SafeParcelWriter layout: header int = (size << 16) | id, or id | 0xFFFF0000 and a size int ----

    public static int beginObject(int id, Parcel parcel) {
        // id is ORed into the low 16 bits, so it must fit in them.
        parcel.writeInt(0xFFFF0000 | id);
        // This is a placeholder length that endObject overwrites once the payload size is known.
        parcel.writeInt(0);
        // The returned start is the payload's first byte, just after the placeholder.
        return parcel.dataPosition();
    }

    public static void endObject(int start, Parcel parcel) {
        int end = parcel.dataPosition();
        // start - 4 is where the placeholder sits, so a payload running from 100 to 124 stores 24
        // at 96. The position then returns to the end, so later writes append.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    /**
     * These three aliases forward to beginObject and endObject unchanged.
     */
    public static int beginObjectHeader(int id, Parcel parcel) {
        return beginObject(id, parcel);
    }

    public static void endObjectHeader(int start, Parcel parcel) {
        endObject(start, parcel);
    }

    public static void finishObjectHeader(int start, Parcel parcel) {
        endObject(start, parcel);
    }

    /** Writes a short header for a fixed-size field (size in bytes). */
    public static void writeHeader(Parcel parcel, int id, int size) {
        // size fills the high 16 bits and id the low 16, so id 2 with size 4 gives 0x00040002.
        parcel.writeInt((size << 16) | id);
    }

    public static void writeFieldHeader(Parcel parcel, int id, int size) {
        writeHeader(parcel, id, size);
    }

    public static void writeString(Parcel parcel, int id, String value) {
        // A null string writes no header at all, so the field is simply absent from the parcel.
        if (value == null) {
            return;
        }
        int start = beginObject(id, parcel);
        parcel.writeString(value);
        endObject(start, parcel);
    }

    /** Writes a Parcelable field; a value that is not Parcelable (a stand-in) writes nothing. */
    public static void writeParcelable(Parcel parcel, int id, Object value, int flags) {
        // A non-Parcelable value is skipped the same way and leaves no header.
        if (!(value instanceof Parcelable)) {
            return;
        }
        int start = beginObject(id, parcel);
        ((Parcelable) value).writeToParcel(parcel, flags);
        endObject(start, parcel);
    }
}
