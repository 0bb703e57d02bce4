/*
 * Base colour class that stores the four float channels twice, once under short names and once
 * under long names.
 */
package unnamed;

/**
 * The float RGBA fields of a colour, under both names the code uses (r/g/b/a and
 * red/green/blue/alpha, set together). Color extends it.
 */
public class RgbaColor {
    public float r;
    public float g;
    public float b;
    public float a;
    public float red;
    public float green;
    public float blue;
    public float alpha;

    public RgbaColor(float r, float g, float b, float a) {
        // Each chained assignment sets a channel under both names, but later writes to one field
        // leave its twin unchanged, so a writer must update both.
        this.r = this.red = r;
        this.g = this.green = g;
        this.b = this.blue = b;
        this.a = this.alpha = a;
    }
}
