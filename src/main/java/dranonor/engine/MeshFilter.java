/*
 * Component holding one Mesh, taken by reference in copyFrom or resolved in deserialize.
 * deserialize first asks the adapter to resolve m_Mesh. Failing that, it reads a guid from the "@"
 * key of the m_Mesh map and looks it up in MeshRegistry.cache. On a miss it loads
 * mesh/<guid>.json, builds a Mesh from flat number lists and stores the result in the cache.
 */
package dranonor.engine;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiInfo;
import unnamed.AssetLoader;
import unnamed.JsonValues;
import unnamed.MeshRegistry;
import unnamed.MultiRoleAdapter;
import unnamed.Vector2;
import unnamed.Vector3;

public final class MeshFilter extends Component {

    public Mesh mesh;

    @Override
    public final void copyFrom(Component src, ApiInfo api) {
        // The other filter's mesh is shared, not duplicated.
        mesh = ((MeshFilter) src).mesh;
    }

    @Override
    @SuppressWarnings("rawtypes")
    public final void deserialize(Map map, MultiRoleAdapter adapter) {
        Object obj = adapter.resolveReference(map.get("m_Mesh"));
        Mesh resolved;
        if (obj instanceof Mesh) {
            resolved = (Mesh) obj;
        } else {
            resolved = null;
        }
        if (resolved != null) {
            mesh = resolved;
        } else {
            // fall back to the mesh cache, loading the mesh json on a miss
            HashMap<String, Object> cache = MeshRegistry.cache;
            Map<String, Object> meshRef = map.get("m_Mesh") instanceof Map
                ? (Map<String, Object>) map.get("m_Mesh") : null;
            String guid = meshRef == null ? null
                : meshRef.get("@") instanceof String
                    ? (String) meshRef.get("@") : null;
            // Without a guid there is no mesh, and nothing is cached.
            if (guid == null) {
                mesh = null;
                return;
            }
            Object cached = cache.get(guid);
            // A stored null counts as a miss, so a guid whose earlier load failed is fetched
            // again.
            if (cached != null) {
                mesh = (Mesh) cached;
                return;
            }
            Map<String, Object> json = null;
            Object fetched = AssetLoader.loadAsset(
                "mesh/" + guid.replace(':', '_') + ".json");
            if (fetched instanceof Map) {
                json = (Map<String, Object>) fetched;
            }
            Mesh result = null;
            if (json != null) {
                // The v, uv and t entries are cast to lists directly, while n is used only when it
                // is a list.
                List<Object> verts = (List<Object>) json.get("v");
                List<Object> uvList = (List<Object>) json.get("uv");
                List<Object> faces = (List<Object>) json.get("t");
                List<Object> norms = json.get("n") instanceof List
                    ? (List<Object>) json.get("n") : null;
                result = new Mesh();
                // Positions are flat xyz triples, and leftover values that do not fill a triple
                // are dropped, e.g. 7 numbers give 2 vertices.
                int vCount = verts.size() / 3;
                Vector3[] vArr = new Vector3[vCount];
                for (int i = 0; i < vCount; i++) {
                    vArr[i] = new Vector3(
                        JsonValues.toFloat(verts.get(3 * i), 0f),
                        JsonValues.toFloat(verts.get(3 * i + 1), 0f),
                        JsonValues.toFloat(verts.get(3 * i + 2), 0f));
                }
                result.vertices = vArr;
                // Normals are used only when their flat list has the same length as the positions,
                // so every vertex gets one; otherwise normals stays null.
                if (norms != null && norms.size() == verts.size()) {
                    int nCount = norms.size() / 3;
                    Vector3[] nArr = new Vector3[nCount];
                    for (int i = 0; i < nCount; i++) {
                        nArr[i] = new Vector3(
                            JsonValues.toFloat(norms.get(3 * i), 0f),
                            JsonValues.toFloat(norms.get(3 * i + 1), 0f),
                            JsonValues.toFloat(norms.get(3 * i + 2), 0f));
                    }
                    result.normals = nArr;
                }
                int uvCount = uvList.size() / 2;
                Vector2[] uvArr = new Vector2[uvCount];
                for (int i = 0; i < uvCount; i++) {
                    // UVs are flat (u, v) pairs, and non-numeric entries become 0.
                    Object uRaw = uvList.get(2 * i);
                    Object vRaw = uvList.get(2 * i + 1);
                    float u = uRaw instanceof Number ? ((Number) uRaw).floatValue() : 0f;
                    float v = vRaw instanceof Number ? ((Number) vRaw).floatValue() : 0f;
                    uvArr[i] = new Vector2(u, v);
                }
                result.uvs = uvArr;
                // Indices are copied one to one, with non-numeric entries becoming 0; the count is
                // not checked to be a multiple of three.
                Integer[] tris = new Integer[faces.size()];
                for (int i = 0; i < tris.length; i++) {
                    Object index = faces.get(i);
                    tris[i] = index instanceof Number ? ((Number) index).intValue() : 0;
                }
                result.triangles = tris;
            }
            // The result is stored even when the json did not load, in which case null is cached
            // and assigned.
            cache.put(guid, result);
            mesh = result;
        }
    }
}
