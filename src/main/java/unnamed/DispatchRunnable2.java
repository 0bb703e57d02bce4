/*
 * Runs one of four static z1 operations on the stored target when executed, chosen by opcode: 0
 * calls l0, 1 calls j0, 2 calls i0, and any other value, negatives included, calls k0.
 */
package unnamed;

public final class DispatchRunnable2 implements Runnable {
    public final byte opcode;
    public final com.applovin.impl.z1 target;

    public DispatchRunnable2(com.applovin.impl.z1 z1Var, byte b) {
        this.opcode = b;
        this.target = z1Var;
    }

    @Override
    public final void run() {
        byte b = this.opcode;
        com.applovin.impl.z1 z1Var = this.target;
        switch (b) {
            case 0:
                com.applovin.impl.z1.l0(z1Var);
                return;
            case 1:
                com.applovin.impl.z1.j0(z1Var);
                return;
            case 2:
                com.applovin.impl.z1.i0(z1Var);
                return;
            default:
                com.applovin.impl.z1.k0(z1Var);
                return;
        }
    }
}
