// Stand-in for a renamed Kotlin lambda: the getter of a by-reference slot, reading a shared reference.
package unnamed;

import kotlin.jvm.functions.Function0;

public final class RefAction implements Function0<Object> {
    public final ConfigHolder3 ref;
    public final byte kind;

    public RefAction(ConfigHolder3 ref, byte kind) {
        this.ref = ref;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return ref.value;
    }
}
