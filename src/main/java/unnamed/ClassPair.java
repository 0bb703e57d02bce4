/*
 * Immutable pair of two Class objects. Equality and hash cover both classes in their given order,
 * so (A, B) and (B, A) differ, and the text form joins the two simple names.
 */
package unnamed;

import java.util.Objects;

public final class ClassPair {
    public final Class a;
    public final Class b;

    public ClassPair(Class wrapperClass, Class cls) {
        this.a = wrapperClass;
        this.b = cls;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj instanceof ClassPair) {
            ClassPair classPair = (ClassPair) obj;
            if (classPair.a.equals(this.a) && classPair.b.equals(this.b)) {
                return true;
            }
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return Objects.hash(this.a, this.b);
    }

    @Override // java.lang.Object
    public final String toString() {
        String simpleName = this.a.getSimpleName();
        String simpleName2 = this.b.getSimpleName();
        int length = simpleName.length();
        // The capacity is both name lengths plus 22, which is the length of the middle literal, so
        // the builder never has to grow.
        return StringJoin.join(new StringBuilder(length + 22 + simpleName2.length()), simpleName, " with primitive type: ", simpleName2);
    }
}
