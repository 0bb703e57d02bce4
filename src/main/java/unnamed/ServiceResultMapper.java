/*
 * Async step whose variant picks between handling a response and handling a failure. Variant 0
 * passes the response to processor.process on the shared executor only when three checks hold: the
 * MAPPER_ENABLED flag is on, a processor exists, and ResponseProcessor.accepts the fallback
 * string. Otherwise it returns the response unchanged as a completed future. Other variants treat
 * the input as a Throwable, queue a ProcessorErrorTask on the processor's executor, and complete
 * with the fallback string.
 */
package unnamed;

public final class ServiceResultMapper implements AsyncTransform {

  public final byte variant;
  public final ResponseProcessor processor;
  public final String fallbackResponse;

  public ServiceResultMapper(ResponseProcessor processor, String fallbackResponse, byte variant) {
    this.variant = variant;
    this.processor = processor;
    this.fallbackResponse = fallbackResponse;
  }

  @Override
  public final FutureResult apply(Object input) {
    switch (variant) {
      case 0:
        String adResponse = (String) input;
        SignalSource source = SignalSources.DEFAULT;
        ConfigFlag flag = ConfigFlags.MAPPER_ENABLED;
        boolean featureEnabled = ((Boolean) ClientContext.instance.flags.get(flag)).booleanValue();
        if (featureEnabled
            && processor != null
            && ResponseProcessor.accepts(fallbackResponse)) {
          return processor.process(adResponse, SharedServices.instance.executor);
        }

        return FutureUtils.completed(adResponse);
      default:
        Throwable exception = (Throwable) input;
        // This branch needs a non-null processor, and it returns without waiting for the queued
        // error task.
        processor.executor.execute(new ProcessorErrorTask(
            processor, exception, (byte) 8));

        return FutureUtils.completed(fallbackResponse);
    }
  }

}
