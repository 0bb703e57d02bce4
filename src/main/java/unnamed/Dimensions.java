/*
 * Mutable width and height pair. The SizeSource constructor ignores its source, and the no-arg
 * form leaves both values at zero.
 */
package unnamed;

public final class Dimensions {
    public int width;
    public int height;

    public Dimensions(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public Dimensions(SizeSource source, int width, int height) {
        this.width = width;
        this.height = height;
    }

    public Dimensions() {
    }
}
