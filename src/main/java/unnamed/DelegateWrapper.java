/*
 * Adds no behaviour and passes its ft4 argument straight to DelegateWrapperBase.
 */
package unnamed;

public final class DelegateWrapper
extends DelegateWrapperBase {
    public DelegateWrapper(ft4 msg) {
        super(msg);
    }
}
