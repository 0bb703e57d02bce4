/*
 * Adapter that implements KClass by forwarding every member to a ClassReference built once in the
 * constructor. It adds three Java-class accessors and getName, and all of them read the same Class
 * the reference holds. Equality unwraps another ClassRef and compares the inner references. For
 * any other object it asks the inner reference to compare itself, so a ClassRef can equal a plain
 * ClassReference of the same class.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.ClassBasedDeclarationContainer;
import kotlin.jvm.internal.ClassReference;
import kotlin.reflect.KClass;
import kotlin.reflect.KVisibility;

/**
 * A Kotlin class reference ({@link KClass}) of a Java class, as {@link ClassRefs#of} gives it;
 * everything delegates to the stdlib's own {@link ClassReference}, and it equals any KClass of
 * the same class.
 */
public final class ClassRef implements KClass<Object>, ClassBasedDeclarationContainer {
    /**
     * Set once in the constructor and never reassigned; every query goes through it.
     */
    private final ClassReference ref;

    public ClassRef(Class<?> jClass) {
        this.ref = new ClassReference(jClass);
    }

    @Override
    public Class<?> getJClass() {
        // getJClass, javaType and asJavaClass all return this same Class.
        return ref.getJClass();
    }

    /** The Java class. */
    public Class<?> javaType() {
        return ref.getJClass();
    }

    /** The Java class. */
    public Class<?> asJavaClass() {
        return ref.getJClass();
    }

    /** The Java class name. */
    public String getName() {
        // Java binary name: a nested class gives "pkg.Outer$Inner", whereas getQualifiedName gives
        // "pkg.Outer.Inner".
        return ref.getJClass().getName();
    }

    @Override
    public String getSimpleName() {
        return ref.getSimpleName();
    }

    @Override
    public String getQualifiedName() {
        return ref.getQualifiedName();
    }

    @Override
    public Collection getMembers() {
        return ref.getMembers();
    }

    @Override
    public Collection getConstructors() {
        return ref.getConstructors();
    }

    @Override
    public Collection getNestedClasses() {
        return ref.getNestedClasses();
    }

    @Override
    public Object getObjectInstance() {
        return ref.getObjectInstance();
    }

    @Override
    public boolean isInstance(Object value) {
        return ref.isInstance(value);
    }

    @Override
    public List getTypeParameters() {
        return ref.getTypeParameters();
    }

    @Override
    public List getSupertypes() {
        return ref.getSupertypes();
    }

    @Override
    public List getSealedSubclasses() {
        return ref.getSealedSubclasses();
    }

    @Override
    public KVisibility getVisibility() {
        return ref.getVisibility();
    }

    @Override
    public boolean isFinal() {
        return ref.isFinal();
    }

    @Override
    public boolean isOpen() {
        return ref.isOpen();
    }

    @Override
    public boolean isAbstract() {
        return ref.isAbstract();
    }

    @Override
    public boolean isSealed() {
        return ref.isSealed();
    }

    @Override
    public boolean isData() {
        return ref.isData();
    }

    @Override
    public boolean isInner() {
        return ref.isInner();
    }

    @Override
    public boolean isCompanion() {
        return ref.isCompanion();
    }

    @Override
    public boolean isFun() {
        return ref.isFun();
    }

    @Override
    public boolean isValue() {
        return ref.isValue();
    }

    @Override
    public List<Annotation> getAnnotations() {
        return ref.getAnnotations();
    }

    @Override
    public boolean equals(Object other) {
        // Comparing the inner references, not the wrappers, keeps two ClassRefs of one class
        // equal.
        if (other instanceof ClassRef) return ref.equals(((ClassRef) other).ref);
        // Any other object is judged by ClassReference's own equals.
        return ref.equals(other);
    }

    @Override
    public int hashCode() {
        // The hash comes from the inner reference, matching the equality above, so ClassRefs
        // behave consistently as map keys.
        return ref.hashCode();
    }

    @Override
    public String toString() {
        // Printing defers to the inner reference, so a ClassRef prints the same as a
        // ClassReference of that class.
        return ref.toString();
    }
}
