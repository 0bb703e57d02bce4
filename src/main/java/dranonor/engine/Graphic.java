package dranonor.engine;

import java.util.Map;

import unnamed.ApiInfo;
import unnamed.CameraAccess;
import unnamed.Color;
import unnamed.JsonValues;
import unnamed.MeshBuffer;
import unnamed.MultiRoleAdapter;

/**
 * Base class of UI elements with a colour, a material and a mesh.
 * <p>{@link #populateMesh(MeshBuffer)} is a no-op here; subclasses fill
 * in their own mesh.</p>
 */
public class Graphic extends Behaviour {
    public Material material;
    public boolean raycastTarget;
    public final MeshBuffer meshData = new MeshBuffer((byte) 0);
    public Color color;

    public Graphic() {
        // Opaque white, the same as the deserialize fallback.
        color = new Color(1.0f, 1.0f, 1.0f, 1.0f);
        raycastTarget = true;
    }

    /**
     * Empty mesh builder — subclasses provide their own mesh data.
     */
    public void populateMesh(MeshBuffer meshData) {}

    /**
     * Returns null here; subclasses override it.
     */
    public Texture getMainTexture() {
        return null;
    }

    /**
     * Returns a copy of the graphic's colour.
     */
    public Color getColor() {
        // A copy, so changes by the caller never reach the stored colour.
        return this.color.copy();
    }

    /**
     * The component's transform as a {@link RectTransform}, or
     * {@code null} when it is a plain transform.
     */
    public final RectTransform getRectTransform() {
        Transform tf = this.getTransform();
        // Null for a plain Transform, so callers must check.
        return (tf instanceof RectTransform) ? (RectTransform) tf : null;
    }

    /**
     * Replaces the colour with a copy of {@code value} unless it is
     * already equal.
     */
    public void setColor(Color value) {
        // An equal colour keeps the stored instance; otherwise a copy is stored, so later edits to
        // value do not leak in.
        if (!CameraAccess.areEqual(this.color, value)) {
            this.color = value.copy();
        }
    }

    /**
     * Reads colour, raycast target, and material from the json block.
     */
    @Override
    public void deserialize(Map m, MultiRoleAdapter roleAdapter) {
        super.deserialize(m, roleAdapter);

        this.color = JsonValues.nToColor(m.get("m_Color"), new Color(1.0f, 1.0f, 1.0f, 1.0f));

        this.raycastTarget = JsonValues.nToBool(m.get("m_RaycastTarget"), true);
        JsonValues.nToBool(m.get("m_Maskable"), true);

        Object mat = roleAdapter.resolveReference(m.get("m_Material"));
        // A reference that does not resolve to a Material leaves null.
        this.material = (mat instanceof Material) ? (Material) mat : null;
    }

    /**
     * Inherits colour, raycast-target, and material from another graphic.
     */
    @Override
    public void copyFrom(Component source_of_copy, ApiInfo copy_context) {
        super.copyFrom(source_of_copy, copy_context);

        Graphic original = ((Graphic) source_of_copy);

        this.color = original.color.copy();
        this.raycastTarget = original.raycastTarget;
        // Shared by reference and not remapped through copy_context, unlike Canvas.worldCamera.
        this.material = original.material;
    }
}
