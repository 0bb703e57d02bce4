/*
 * Runnable that stores a q4 instance and a task byte; when run, it passes the instance to the
 * static q4 method that the byte selects.
 */
package unnamed;

import com.applovin.impl.q4;

public final class Q4Task implements Runnable {
    public final byte taskId;
    public final q4 instance;

    public Q4Task(q4 instance, byte taskId) {
        this.taskId = taskId;
        this.instance = instance;
    }


    @Override
    public final void run() {
        switch (taskId) {
            case 0:
                q4.Q(instance);
                break;
            case 1:
                q4.L(instance);
                break;
            case 2:
                q4.N(instance);
                break;
            case 3:
                q4.T(instance);
                break;
            case 4:
                q4.R(instance);
                break;
            case 5:
                q4.U(instance);
                break;
            case 6:
                q4.W(instance);
                break;
            case 7:
                q4.O(instance);
                break;
            case 8:
                q4.S(instance);
                break;
            case 9:
                q4.P(instance);
                break;
            // Any taskId outside 0 to 9, negative bytes included, runs V, so no byte value makes
            // run fall through without a call.
            default:
                q4.V(instance);
        }

    }
}
