/*
 * Abstract task whose integer value always comes from the delegate that subclasses supply through
 * getDelegate.
 */
package unnamed;

public abstract class IntegerWrapperBase extends BaseTask {
   @Override
   public final Integer getIntegerValue() {
      return this.getDelegate().getIntegerValue();
   }

   public abstract SignedMessageBase getDelegate();

   public IntegerWrapperBase(byte flag) {
      super(flag);
   }
}
