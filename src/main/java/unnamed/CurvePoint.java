package unnamed;

public final class CurvePoint extends CachedPointBase {
  public final long[] z;
  
  public CurvePoint(ExtendedPoint point) {
    this(point, new long[10], new long[10], new long[10], new long[10]);
  }
  
  // The arrays are created before super() so they can be filled once the superclass holds them.
  private CurvePoint(ExtendedPoint point, long[] yPlusX, long[] yMinusX, long[] zCopy, long[] t2d) {
    super(yPlusX, yMinusX, t2d);
    this.z = zCopy;
    ParseHandlers xyz = point.xyz;
    FieldMath.sum(yPlusX, (long[]) xyz.third, (long[]) xyz.second);
    FieldMath.sub(yMinusX, (long[]) xyz.third, (long[]) xyz.second);
    System.arraycopy((long[]) xyz.fourth, 0, this.z, 0, 10);
    FieldMath.mult(t2d, point.t, Curve25519Tables.d2Limbs);
  }
  
  @Override
  public final void add(long[] out, long[] in) {
    FieldMath.mult(out, in, this.z);
  }
}
