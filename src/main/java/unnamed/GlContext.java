/*
 * Holds the arrays a frame is recorded into and the GL state last set. recordInt and recordInts
 * append an opcode and its operands to commands, growing it first. The bind, viewport and enable
 * setters only store values in the bound fields, while the texture, uniform, stencil, clear and
 * finish calls have empty bodies.
 */
package unnamed;

import java.nio.Buffer;
import java.util.Arrays;

/**
 * Stand-in for the GL state recorder of the renderer. It keeps the recorded command, vertex,
 * index and object arrays (and the previous frame's, for the unchanged-frame check in
 * RenderState.flush) and the bound state, but execute replays nothing: there is no GL surface.
 */
public class GlContext {
    /** A one-value holder; scratch.value is the api's int[1] scratch slot. */
    public static final class Slot {
        public Object value;
    }

    public final GlApi api;
    public final Slot scratch = new Slot();

    public boolean recording;
    public boolean dirty;
    public boolean changed;
    public boolean stateDirty;

    public int[] commands = new int[256];
    public int[] prevCommands = new int[256];
    /**
     * Counts ints used in commands, not commands: recordInt adds 2 and recordInts adds 3.
     */
    public int commandCount;
    public int prevCommandCount;
    public float[] vertices = new float[1024];
    public float[] prevVertices = new float[1024];
    public int vertexCount;
    public int prevVertexCount;
    public int[] indices = new int[256];
    public int[] prevIndices = new int[256];
    public int indexCount;
    public int prevIndexCount;
    public Object[] objects = new Object[64];
    public Object[] prevObjects = new Object[64];
    public int objectCount;
    public int prevObjectCount;

    public int[] pendingDeletes = new int[16];
    public int pendingDeleteCount;
    public int[] attribLayout;

    public int boundFramebuffer;
    public int boundProgram;
    public int boundTexture;
    public int boundMesh;
    public int viewportX;
    public int viewportY;
    public int viewportWidth;
    public int viewportHeight;
    /**
     * Blend and colour writes start enabled; depth test, depth write and stencil test start
     * disabled.
     */
    public boolean blend = true;
    public boolean depthTest;
    public boolean depthWrite;
    public boolean colorWrite = true;
    public boolean stencilTest;

    public GlContext(GlApi api) {
        this.api = api;
        // scratch.value refers to the very array object the api holds, so a write through either
        // one is seen by the other.
        this.scratch.value = api.scratch;
    }

    /** Replays a recorded frame on the GPU; the stand-in draws nothing. */
    public void execute(int[] commands, int commandCount, float[] vertices, int vertexCount, int[] indices,
            int indexCount, Object[] objects) {
    }

    /** Forgets the bound state so the next frame rebinds everything. */
    public void reset() {
        boundFramebuffer = 0;
        boundProgram = 0;
        boundTexture = 0;
        boundMesh = 0;
        stateDirty = true;
    }

    public void ensureCommandCapacity(int more) {
        // Grows to at least double the length, or to the exact need if that is larger: with 256
        // slots, 255 used and 3 more wanted, need is 258 and the array becomes 512.
        int need = commandCount + more;
        if (need > commands.length) {
            commands = Arrays.copyOf(commands, Math.max(commands.length << 1, need));
        }
    }

    public void recordInt(int opcode, int value) {
        // Capacity is reserved before writing so the two stores cannot index past the end.
        ensureCommandCapacity(2);
        // Opcode first, then its operand, each taking one slot.
        commands[commandCount++] = opcode;
        commands[commandCount++] = value;
    }

    public void recordInts(int opcode, int a, int b) {
        ensureCommandCapacity(3);
        commands[commandCount++] = opcode;
        commands[commandCount++] = a;
        commands[commandCount++] = b;
    }

    public void bindTexture(int unit, int id) {
        boundTexture = id;
    }

    public void texImage2D(Buffer pixels, int width, int height) {
    }

    public void texParameters(int minFilter, int magFilter, int wrap) {
    }

    public void uniform1f(int location, float value) {
    }

    public void uniform1i(int location, int value) {
    }

    public void uniform4f(int location, float x, float y, float z, float w) {
    }

    public void cullFace(int mode) {
    }

    public void stencilFunc(int func, int ref, int mask) {
    }

    /**
     * Alias of stencilFunc; it leaves stencilTest unchanged.
     */
    public void setStencilFunc(int func, int ref, int mask) {
        stencilFunc(func, ref, mask);
    }

    public void setStencilTest(boolean enabled) {
        stencilTest = enabled;
    }

    public void depthMask(boolean write) {
        // Changes only depthWrite; depthTest keeps its value.
        depthWrite = write;
    }

    public void bindFramebuffer(int id) {
        boundFramebuffer = id;
    }

    public void setViewport(int x, int y, int width, int height) {
        viewportX = x;
        viewportY = y;
        viewportWidth = width;
        viewportHeight = height;
    }

    public void bindVertexArray(int id) {
        boundMesh = id;
    }

    public void useProgram(int program) {
        boundProgram = program;
    }

    public void setBlend(boolean enabled) {
        blend = enabled;
    }

    public void setBlendEnabled(boolean enabled) {
        setBlend(enabled);
    }

    public void setDepthTest(boolean enabled) {
        depthTest = enabled;
    }

    public void setDepthState(boolean test, boolean write) {
        // Sets test and write together, unlike setDepthTest and depthMask, which each set one.
        depthTest = test;
        depthWrite = write;
    }

    public void setWriteMasks(boolean depth, boolean stencil) {
        depthWrite = depth;
    }

    public void setColorWrite(boolean enabled) {
        colorWrite = enabled;
    }

    public void setColorMask(boolean enabled) {
        // Alias of setColorWrite; both end in the same colorWrite field.
        setColorWrite(enabled);
    }

    public void clear(float r, float g, float b, float a, boolean color, boolean depth, boolean stencil) {
    }

    public void finish() {
    }
}
