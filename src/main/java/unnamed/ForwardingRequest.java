/*
 * Builder that sets the item list on its message, calling copyOnWrite before each change.
 */
package unnamed;

public final class ForwardingRequest extends GeneratedBuilderBase {
  public ForwardingRequest(GeneratedMessage defaultInstance) {
    super(defaultInstance);
  }
  
  public final void forward(ItemListMessage parameter) {
    copyOnWrite();
    ((ForwardingMessage)this.instance).setItemList(parameter);
  }
}
