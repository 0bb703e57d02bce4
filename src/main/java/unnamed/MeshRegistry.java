/*
 * Holds one static, unsynchronized `HashMap` from guid string to loaded mesh object; the private
 * constructor leaves the class only as this map's holder.
 */
package unnamed;

import java.util.HashMap;

/** Meshes loaded from mesh/<guid>.json, by guid, shared by every MeshFilter that names them. */
public final class MeshRegistry {
    public static final HashMap<String, Object> cache = new HashMap<>();

    private MeshRegistry() {
    }
}
