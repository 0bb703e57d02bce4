/*
 * Adds a drop shadow to a UI mesh by rebuilding it as a tinted, offset copy followed by the
 * original geometry. modifyMesh clears the reusable tempBuffer, fills it through drawShadow,
 * appends the unchanged mesh, then swaps arrays between the two buffers. Settings load from
 * m_EffectColor, m_EffectDistance and m_UseGraphicAlpha and default to half-transparent black, an
 * offset of (1, -1) and using the graphic's alpha.
 */
package dranonor.engine;

import java.util.Map;

import unnamed.ApiInfo;
import unnamed.Color;
import unnamed.JsonValues;
import unnamed.MeshBuffer;
import unnamed.MultiRoleAdapter;
import unnamed.Vector2;

//  Shadow - draws a duplicate mesh behind the original as a drop-shadow effect

public class Shadow extends BaseMeshEffect {
    public Color effectColor;
    public Vector2 effectDistance;
    public boolean useGraphicAlpha;

    /**
     * Owned scratch buffer reused on every modifyMesh call instead of allocating a new one.
     */
    public final MeshBuffer tempBuffer;

    public Shadow() {
        super();
        this.effectColor = new Color(0, 0, 0, 0.5f);
        this.effectDistance = new Vector2(1, -1);
        this.useGraphicAlpha = true;
        this.tempBuffer = new MeshBuffer((byte) 0);
    }

    @Override
    public void modifyMesh(MeshBuffer mesh) {
        tempBuffer.clear();
        drawShadow(tempBuffer, mesh, effectDistance.x, effectDistance.y);
        // The original is appended with zero offset and no color, after the shadow, so its
        // vertices and indices follow the shadow's in the combined mesh.
        tempBuffer.appendFrom(mesh, mesh.vertexCount, mesh.indexCount, 0, 0, null, false);
        float[] tv = mesh.vertices; int[] ti = mesh.indices;
        // Swapping rather than copying hands the combined arrays to the mesh and leaves the mesh's
        // old arrays in tempBuffer, where the next call's clear() reuses them.
        mesh.vertices = tempBuffer.vertices; mesh.indices = tempBuffer.indices;
        mesh.vertexCount = tempBuffer.vertexCount; mesh.indexCount = tempBuffer.indexCount;
        tempBuffer.vertices = tv; tempBuffer.indices = ti;
    }

    public final void drawShadow(MeshBuffer target, MeshBuffer mesh, float offsetX, float offsetY) {
        target.appendFrom(
            mesh,
            mesh.vertexCount, mesh.indexCount,
            offsetX, offsetY,
            effectColor, useGraphicAlpha
        );
    }

    @Override
    public final void copyFrom(Component other, ApiInfo assets) {
        super.copyFrom(other, assets);
        Shadow src = (Shadow) other;
        this.effectColor = src.effectColor.copy();
        this.effectDistance = src.effectDistance.copy();
        this.useGraphicAlpha = src.useGraphicAlpha;
    }

    @Override
    public final void deserialize(Map data, MultiRoleAdapter assets) {
        super.deserialize(data, assets);
        this.effectColor = JsonValues.toColor(data.get("m_EffectColor"), this.effectColor);
        this.effectDistance = JsonValues.toVector2(data.get("m_EffectDistance"), this.effectDistance);
        this.useGraphicAlpha = JsonValues.toBoolean(data.get("m_UseGraphicAlpha"), true);
    }
}
