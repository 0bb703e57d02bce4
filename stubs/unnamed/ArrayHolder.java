// Stand-in for a renamed SDK internal (kotlinx-coroutines flow collector over an int array): only what the app's code uses; it does nothing.
package unnamed;

public class ArrayHolder {
    public final int[] values;

    public ArrayHolder(int[] values) {
        this.values = values;
    }

    public Object emit(Element element, BaseContinuation continuation) {
        return kotlin.Unit.INSTANCE;
    }
}
