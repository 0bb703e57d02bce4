/*
 * Common texture settings: size, depth and mipmap flag, with bilinear filtering, clamp wrapping
 * and readable as defaults.
 */
package dranonor.engine;

import unnamed.Asset;
import unnamed.FilterMode;
import unnamed.WrapMode;

public abstract class Texture extends Asset {
    public int width;
    public int height;
    public int depth;
    public boolean mipMap;
    public FilterMode filterMode = FilterMode.Bilinear;
    public WrapMode wrapMode = WrapMode.Clamp;
    public boolean readable = true;
}
