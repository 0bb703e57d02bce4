/*
 * Offers the GL calls a recorded frame would replay; only texture-id generation keeps state, and
 * every other call has an empty body.
 */
package unnamed;

/**
 * Stand-in for the GL calls the recorder replays (the renderer). It draws nothing; texture ids
 * come from a counter so that uploads and deletes keep their bookkeeping.
 */
public class GlApi {
    /**
     * Starts at 1, so the first three genTexture calls give 1, 2 and 3; deleteTexture does not
     * return ids to the counter.
     */
    private int nextId = 1;
    /** One-int scratch slot for glGen* style calls. */
    public final Object scratch = new int[1];

    public int genTexture() {
        return nextId++;
    }

    public void deleteTexture(int id) {
    }

    public void uniformMatrix4(float[] matrix, int location) {
    }

    public void bindAttribLayout(int[] layout) {
    }

    public void uploadGeometry(float[] vertices, int vertexCount, int[] indices, int indexCount) {
    }

    public void drawElements(int count, int start) {
    }
}
