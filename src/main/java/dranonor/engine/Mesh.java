/*
 * Mesh asset holding vertex positions, optional normals, UVs and triangle indices, with a static
 * Lazy cache field.
 */
package dranonor.engine;

import unnamed.Asset;
import unnamed.Lazy;
import unnamed.PopupCallback;
import unnamed.Vector2;
import unnamed.Vector3;

public final class Mesh extends Asset {

    public static final Lazy cache = new Lazy(new PopupCallback((byte) 10));

    public Vector3[] vertices;
    public Vector3[] normals;
    public Vector2[] uvs;
    public Integer[] triangles;
}
