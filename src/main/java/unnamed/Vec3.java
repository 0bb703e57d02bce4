package unnamed;

/** Another name for Vector3. */
public class Vec3 extends Vector3 {
    public Vec3(float x, float y, float z) {
        super(x, y, z);
    }
}
