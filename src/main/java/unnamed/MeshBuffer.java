/*
 * Collects vertices and triangle indices into two growable arrays that callers read directly
 * through the public fields. `addVertex` and `addTriangle` are the primitives; `addQuad` and
 * `setQuad` build two triangles from four corners. `append` copies another buffer's leading
 * vertices and indices, optionally moving and recolouring them. The count fields, not the array
 * lengths, mark how much data is valid.
 */
package unnamed;

import java.util.Arrays;

/**
 * A growable vertex/index buffer for UI and mesh drawing. Each vertex is 11 floats:
 * x, y, z, r, g, b, a, u, v and two extra channels; vertexCount counts vertices, indexCount
 * indices (three per triangle).
 */
public final class MeshBuffer {
    public static final int FLOATS_PER_VERTEX = 11;

    public final byte kind;
    /**
     * Starts with room for exactly one quad: 4 vertices × 11 floats = 44.
     */
    public float[] vertices = new float[FLOATS_PER_VERTEX * 4];
    /**
     * Six slots hold the two triangles of one quad.
     */
    public int[] indices = new int[6];
    public int vertexCount;
    public int indexCount;

    public MeshBuffer(byte kind) {
        this.kind = kind;
    }

    /**
     * Only the counts are reset; the arrays keep their size and old contents, which later writes
     * overwrite.
     */
    public void clear() {
        vertexCount = 0;
        indexCount = 0;
    }

    private void ensureVertices(int more) {
        // Capacity at least doubles. For example, with 44 floats and 4 vertices, adding 1 needs
        // 55, so the array grows to max(88, 55) = 88.
        int need = (vertexCount + more) * FLOATS_PER_VERTEX;
        if (need > vertices.length) {
            vertices = Arrays.copyOf(vertices, Math.max(vertices.length << 1, need));
        }
    }

    private void ensureIndices(int more) {
        // Grows the same way as the vertex array: for example, 6 slots holding 6 indices, plus 3
        // more, become 12.
        int need = indexCount + more;
        if (need > indices.length) {
            indices = Arrays.copyOf(indices, Math.max(indices.length << 1, need));
        }
    }

    /** Adds one vertex and returns its index. The argument order puts z last. */
    public int addVertex(float x, float y, float r, float g, float b, float a, float u, float v, float extra0,
            float extra1, float z) {
        ensureVertices(1);
        // Float offset of the new vertex; vertex n starts at n × 11.
        int p = vertexCount * FLOATS_PER_VERTEX;
        float[] d = vertices;
        d[p] = x;
        d[p + 1] = y;
        d[p + 2] = z;
        d[p + 3] = r;
        d[p + 4] = g;
        d[p + 5] = b;
        d[p + 6] = a;
        d[p + 7] = u;
        d[p + 8] = v;
        d[p + 9] = extra0;
        d[p + 10] = extra1;
        // Post-increment returns the index the vertex was just written at, which `addTriangle`
        // expects.
        return vertexCount++;
    }

    public void addTriangle(int i0, int i1, int i2) {
        ensureIndices(3);
        indices[indexCount++] = i0;
        indices[indexCount++] = i1;
        indices[indexCount++] = i2;
    }

    /** Adds an axis-aligned quad from (x0, y0) to (x1, y1) with UVs (u0, v0)-(u1, v1) in one colour. */
    public void addQuad(float x0, float y0, float x1, float y1, float u0, float v0, float u1, float v1, float r,
            float g, float b, float a) {
        // The corners go bottom-left, top-left, top-right, bottom-right (for y growing upward),
        // with both extra channels and z set to 0.
        int i0 = addVertex(x0, y0, r, g, b, a, u0, v0, 0.0f, 0.0f, 0.0f);
        int i1 = addVertex(x0, y1, r, g, b, a, u0, v1, 0.0f, 0.0f, 0.0f);
        int i2 = addVertex(x1, y1, r, g, b, a, u1, v1, 0.0f, 0.0f, 0.0f);
        int i3 = addVertex(x1, y0, r, g, b, a, u1, v0, 0.0f, 0.0f, 0.0f);
        // Triangles 0-1-2 and 2-3-0 share the diagonal from (x0,y0) to (x1,y1), and both keep the
        // same winding.
        addTriangle(i0, i1, i2);
        addTriangle(i2, i3, i0);
    }

    /** Clears the buffer and makes it hold a single quad. */
    public void setQuad(float x0, float y0, float x1, float y1, float u0, float v0, float u1, float v1, float r,
            float g, float b, float a) {
        clear();
        addQuad(x0, y0, x1, y1, u0, v0, u1, v1, r, g, b, a);
    }

    /**
     * Appends the first vertexCount vertices and indexCount indices of source, moved by
     * (offsetX, offsetY). A non-null tint replaces the colour; with useSourceAlpha its alpha is
     * multiplied by each vertex's alpha (Unity Shadow's useGraphicAlpha).
     */
    public void append(MeshBuffer source, int vertexCount, int indexCount, float offsetX, float offsetY,
            RgbaColor tint, boolean useSourceAlpha) {
        // Capacity is secured first, because `dst` below must be the array after any growth.
        ensureVertices(vertexCount);
        ensureIndices(indexCount);
        // New vertices land after the existing ones, and their indices must be shifted by this
        // base.
        int base = this.vertexCount;
        float[] src = source.vertices;
        float[] dst = vertices;
        // Reading always starts at the source's first vertex and first index, never at an offset.
        int s = 0;
        int p = base * FLOATS_PER_VERTEX;
        for (int i = 0; i < vertexCount; i++, s += FLOATS_PER_VERTEX, p += FLOATS_PER_VERTEX) {
            System.arraycopy(src, s, dst, p, FLOATS_PER_VERTEX);
            // Only x and y move; z, UV and the extra channels are copied unchanged.
            dst[p] += offsetX;
            dst[p + 1] += offsetY;
            if (tint != null) {
                dst[p + 3] = tint.red;
                dst[p + 4] = tint.green;
                dst[p + 5] = tint.blue;
                // For example, a tint alpha of 0.5 on a vertex alpha of 0.8 gives 0.4 with
                // `useSourceAlpha`, or 0.5 without it.
                dst[p + 6] = useSourceAlpha ? tint.alpha * src[s + 6] : tint.alpha;
            }
        }
        this.vertexCount = base + vertexCount;
        int[] si = source.indices;
        for (int i = 0; i < indexCount; i++) {
            // Source index 0 becomes `base`. For example, appending a quad to a buffer that
            // already holds 4 vertices turns 0,1,2 into 4,5,6.
            indices[this.indexCount++] = si[i] + base;
        }
    }

    public void appendFrom(MeshBuffer source, int vertexCount, int indexCount, float offsetX, float offsetY,
            RgbaColor tint, boolean useSourceAlpha) {
        append(source, vertexCount, indexCount, offsetX, offsetY, tint, useSourceAlpha);
    }
}
