/*
 * Continuation that stores a resumed value and re-enters its dispatcher's dispatch with itself.
 */
package unnamed;

public final class SuspendingContinuation extends BaseContinuation {
   public FlowDispatcher owner;
   public StateCollector flow;
   public Object result;
   public final FlowDispatcher dispatcher;
   public int label;

   public SuspendingContinuation(FlowDispatcher dispatcher, BaseContinuation completion) {
      super(completion);
      this.dispatcher = dispatcher;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit of label before re-entry; dispatch gets the result and label through
      // this object.
      this.label |= Integer.MIN_VALUE;
      return this.dispatcher.dispatch(null, null, this);
   }
}
