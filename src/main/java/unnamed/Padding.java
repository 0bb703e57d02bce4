/*
 * Plain mutable insets. The fields are declared in a different order from the constructor
 * arguments, and the empty constructor leaves all four at 0.
 */
package unnamed;

/** Four edge insets; the constructor order is left, bottom, right, top (Unity's Vector4 border). */
public class Padding {
    public float left;
    public float bottom;
    public float right;
    public float top;

    public Padding() {
    }

    public Padding(float left, float bottom, float right, float top) {
        this.left = left;
        this.bottom = bottom;
        this.right = right;
        this.top = top;
    }
}
