/*
 * Fixes describeContents to return 0 for every subclass.
 */
package unnamed;

public abstract class AbstractParcelable implements lo0 {
    @Override
    public final int describeContents() {
        return 0;
    }
}
