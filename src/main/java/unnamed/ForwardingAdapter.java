/*
 * AdapterBase subclass whose constructor only hands its AdapterSource to the superclass.
 */
package unnamed;

public final class ForwardingAdapter extends AdapterBase {
    public ForwardingAdapter(AdapterSource source) {
        super(source);
    }
}
