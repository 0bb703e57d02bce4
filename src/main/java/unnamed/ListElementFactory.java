/*
 * Each invoke returns a new ModCountArrayList, so no two fields share a list; kind is stored but
 * never read.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Makes the empty list a list-typed bound field starts with.
 */
public final class ListElementFactory implements Function0<Object> {
    public final byte kind;

    public ListElementFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return new ModCountArrayList();
    }
}
