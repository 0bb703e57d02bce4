// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class ReflectionUtils {

    public static boolean isEmulator() { return false; }

    public static Class toJavaClass(ClassRef p0) { return kotlin.jvm.JvmClassMappingKt.getJavaClass(p0); }

    public static Class toObjectClass(ClassRef p0) { return null; }
}
