/*
 * A Callable with two modes over a WorkRunner: mode 0 decides whether the work should be held
 * back, and any other mode moves enqueued work to RUNNING.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class WorkStarter implements Callable {
    public final byte mode;
    public final WorkRunner work;

    public WorkStarter(WorkRunner workRunner, byte b) {
        this.mode = b;
        this.work = workRunner;
    }

    @Override
    public final Object call() {
        byte mode = this.mode;
        WorkState enqueued = WorkState.ENQUEUED;
        WorkRunner workRunner = this.work;
        switch (mode) {
            case 0: {
                WorkSpecRecord spec = workRunner.spec;
                String workerName = spec.workerName;
                if (spec.state != enqueued) {
                    String tag = WorkLog.TAG;
                    WorkLogger.get().debug(tag, workerName + " is not in ENQUEUED state. Nothing more to do");
                    return Boolean.TRUE;
                }
                // State is ENQUEUED here, so FALSE comes when a one-off spec has no prior attempts
                // or the next run time has passed; otherwise, for example a periodic spec whose
                // next run is still ahead, it logs and returns TRUE.
                if ((!spec.isPeriodic() && (spec.state != enqueued || spec.attemptCount <= 0)) || System.currentTimeMillis() >= spec.nextRunTime()) {
                    return Boolean.FALSE;
                }
                WorkLogger.get().debug(WorkLog.TAG, "Delaying execution for " + workerName + " because it is being executed before schedule.");
                return Boolean.TRUE;
            }
            default: {
                SpecStore specStore = workRunner.specStore;
                String workId = workRunner.workId;
                WorkState state = specStore.getState(workId);
                boolean z = false;
                // Only enqueued work changes: the state is set to RUNNING, the QueryAction runs on
                // the spec database, the reason is set to -256, and TRUE is returned; any other
                // state returns FALSE untouched.
                if (state == enqueued) {
                    specStore.setState(WorkState.RUNNING, workId);
                    ((Number) BillingFeature.run(specStore.database, false, true, new QueryAction(workId, (byte) 14))).intValue();
                    specStore.setReason(-256, workId);
                    z = true;
                }
                return Boolean.valueOf(z);
            }
        }
    }
}
