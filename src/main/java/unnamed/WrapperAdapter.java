/*
 * Builds an AdapterBase over the given source and adds nothing of its own.
 */
package unnamed;

public final class WrapperAdapter extends AdapterBase {
    public WrapperAdapter(AdapterSource adapter) {
        super(adapter);
    }
}
