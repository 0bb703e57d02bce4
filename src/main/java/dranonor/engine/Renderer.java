package dranonor.engine;

import java.util.List;
import java.util.Map;

import unnamed.ApiInfo;
import unnamed.Collections2;
import unnamed.MultiRoleAdapter;

//  Renderer - base class for renderers such as ParticleSystemRenderer
//  

public class Renderer extends Component {
    public boolean enabled;
    public Material material;
    public boolean materialCloned;

    public Renderer() {
        this.enabled = true;
    }

    @Override
    public void deserialize(Map data, MultiRoleAdapter assets) {
        Object e = data.get("m_Enabled");
        // A number counts as enabled when nonzero and a Boolean is taken as is. Missing or other
        // types count as enabled.
        this.enabled = e instanceof Number ? ((Number) e).intValue() != 0 : !(e instanceof Boolean) || (Boolean) e;

        //  Only the first entry of m_Materials is used.
        Object m = data.get("m_Materials");
        List<?> materials = m instanceof List ? (List<?>) m : null;
        Object matRef = materials != null ? Collections2.firstItem(materials) : null;
        if (matRef != null) {
            // A reference that resolves to something other than a Material leaves material null.
            Object resolved = assets.resolveReference(matRef);
            this.material = resolved instanceof Material ? (Material) resolved : null;
        } else {
            this.material = null;
        }
    }

    @Override
    public void copyFrom(Component other, ApiInfo assets) {
        Renderer r = (Renderer) other;
        this.enabled = r.enabled;
        // The material reference is shared with the source, not cloned.
        this.material = r.material;
    }

    //  Clones the shared material on first access so later changes only
    //  affect this renderer.
    /** Unity's renderer.material: the renderer's own copy of its material. */
    public final Material getMaterial() {
        return getMaterialInstance();
    }

    public final Material getMaterialInstance() {
        Material m = material;
        if (m == null) return null;
        // The clone is made once; later calls return that same instance.
        if (!materialCloned) { m = m.copy(); material = m; materialCloned = true; }
        return m;
    }
}
