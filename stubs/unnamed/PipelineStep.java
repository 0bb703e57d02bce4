// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import java.util.List;


public class PipelineStep {

    public PipelineStep() {
    }

    public PipelineStep(Pipeline p0, SignalStage p1, Object p2, NoSignal p3, List p4, ChainedFuture p5) {
    }

    public PipelineStep(Pipeline p0, SignalStage p1, Object p2, ChainedFuture p3, List p4, ChainedFuture p5) {
    }

    public FutureHolder start() { return null; }
}
