// Stand-in for a renamed SDK internal (kotlin ClassReference as the serializer lookup uses it): only what the app's code calls.
package unnamed;

public final class ClassHandleImpl {
    public final Class<?> jClass;

    public ClassHandleImpl(Class<?> jClass) {
        this.jClass = jClass;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ClassHandleImpl && ((ClassHandleImpl) o).jClass == jClass;
    }

    @Override
    public int hashCode() {
        return jClass.hashCode();
    }
}
