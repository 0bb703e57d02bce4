/*
 * Continuation that stores a resumed value and re-enters CameraAccess.collect with itself.
 */
package unnamed;

public final class ResultContinuation extends BaseContinuation {
   public ConfigHolder3 flow;
   public Object result;
   public int label;
   public AbortingCollector owner;

   public ResultContinuation(Continuation completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit of label before re-entry; collect reads the state through this object.
      this.label |= Integer.MIN_VALUE;
      return CameraAccess.collect(null, this);
   }
}
