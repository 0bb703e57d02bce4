/*
 * Defers one of two calls on the held t3 object until run: opcode 0 calls its instance method h,
 * and any other opcode passes it to the static t3.i.
 */
package unnamed;

public final class ActionRunnable2 implements Runnable {
    public final byte opcode;
    public final com.applovin.impl.t3 target;

    public ActionRunnable2(com.applovin.impl.t3 target, byte b) {
        this.opcode = b;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.opcode) {
            case 0:
                this.target.h();
                return;
            default:
                com.applovin.impl.t3.i(this.target);
                return;
        }
    }
}
