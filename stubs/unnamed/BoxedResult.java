// Stand-in for a renamed SDK internal: a value held in a box.
package unnamed;

public class BoxedResult {
    public final Object value;

    public BoxedResult(Object value) {
        this.value = value;
    }
}
