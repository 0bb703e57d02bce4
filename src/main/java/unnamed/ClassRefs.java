/*
 * Static factory that wraps a Java Class in a new ClassRef under several alias names, plus the
 * reverse mapping through the stdlib.
 */
package unnamed;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

/**
 * Kotlin class references of Java classes (the stdlib's {@code Reflection.getOrCreateKotlinClass}
 * under its renamed names), and the way back to the Java class.
 */
public final class ClassRefs {
    private ClassRefs() {
    }

    public static ClassRef of(Class<?> jClass) {
        // Makes a new wrapper on every call, so two calls for one class give equal but distinct
        // objects.
        return new ClassRef(jClass);
    }

    public static ClassRef get(Class<?> jClass) {
        return of(jClass);
    }

    public static ClassRef classOf(Class<?> jClass) {
        return of(jClass);
    }

    public static ClassRef getOrCreate(Class<?> jClass) {
        return of(jClass);
    }

    public static ClassRef kotlinClass(Class<?> jClass) {
        return of(jClass);
    }

    public static Class javaClassOf(KClass kClass) {
        // Reverse of of(): for a ClassRef, it returns the Class the ClassRef was made from.
        return JvmClassMappingKt.getJavaClass(kClass);
    }
}
