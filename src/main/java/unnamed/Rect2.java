/*
 * Plain mutable rectangle: the constructor copies its four floats into public fields that callers
 * can change freely afterwards.
 */
package unnamed;

/** A float rectangle: position x, y and size width, height (Unity Rect). */
public class Rect2 {
    public float x;
    public float y;
    public float width;
    public float height;

    public Rect2(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
