// Stand-in for GMA's listener set: hands each event to its listeners (none are kept here).
package unnamed;

public class ItemSet {
    public void dispatch(Object event) {
    }
}
