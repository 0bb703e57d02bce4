package unnamed;

/**
 * Builder that starts from the given prototype and adds nothing else.
 */
public final class RequestWrapper extends GeneratedBuilderBase {
   public RequestWrapper(wf4 prototype) {
      super(prototype);
   }
}
