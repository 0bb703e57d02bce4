// Stand-in for a renamed SDK internal (kotlin JvmClassMappingKt.getJavaClass): only what the app's code calls.
package unnamed;

import kotlin.jvm.internal.ClassBasedDeclarationContainer;

public final class ClassHandleUtils {
    private ClassHandleUtils() {
    }

    public static Class<?> toJavaClass(Object handle) {
        if (handle instanceof ClassHandleImpl) {
            return ((ClassHandleImpl) handle).jClass;
        }
        if (handle instanceof ClassBasedDeclarationContainer) {
            return ((ClassBasedDeclarationContainer) handle).getJClass();
        }
        throw new IllegalArgumentException("Not a class handle: " + handle);
    }
}
