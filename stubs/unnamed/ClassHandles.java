// Stand-in for a renamed SDK internal (kotlin Reflection.getOrCreateKotlinClass): only what the app's code calls.
package unnamed;

public final class ClassHandles {
    private ClassHandles() {
    }

    public static ClassHandleImpl of(Class<?> jClass) {
        return new ClassHandleImpl(jClass);
    }
}
