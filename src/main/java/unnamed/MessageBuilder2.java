/*
 * Builder that only passes its wf4 message up to GeneratedBuilderBase.
 */
package unnamed;

public final class MessageBuilder2 extends GeneratedBuilderBase {

  public MessageBuilder2(wf4 message) {
    super(message);
  }

}
