/*
 * Renders one frame: renderScene sizes the render target, uploads queued textures, resets cached
 * GL state and clears the screen. It then lays out the root canvases and, when text layout is
 * dirty, batches text re-layout. If a main camera is active, it builds pooled render commands for
 * mesh renderers, particle systems and non-overlay canvases, sorts them and draws them. Overlay
 * canvases are drawn last with a screen-pixel orthographic matrix. renderCanvas and
 * renderTransformTree walk a canvas's transform tree depth-first, sharing the static clip
 * rectangle, alpha and stencil reference, and screenToCanvasPoint maps a screen point back into a
 * rect's local space.
 */
package unnamed;

import dranonor.engine.BaseMeshEffect;
import dranonor.engine.Camera;
import dranonor.engine.Canvas;
import dranonor.engine.CanvasGroup;
import dranonor.engine.CanvasScaler;
import dranonor.engine.Component;
import dranonor.engine.GameObject;
import dranonor.engine.Graphic;
import dranonor.engine.Image;
import dranonor.engine.Light;
import dranonor.engine.Mask;
import dranonor.engine.Material;
import dranonor.engine.MeshRenderer;
import dranonor.engine.ParticleSystem;
import dranonor.engine.ParticleSystemRenderer;
import dranonor.engine.RectMask2D;
import dranonor.engine.RectTransform;
import dranonor.engine.Renderer;
import dranonor.engine.TextMeshProUGUI;
import dranonor.engine.Texture;
import dranonor.engine.Texture2D;
import dranonor.engine.Transform;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Renders a frame: lays out root canvases, draws mesh renderers, particle systems
 * and camera canvases as sorted render commands, then draws overlay canvases.
 */
public abstract class CanvasRenderer {
    /**
     * Set from the frame size at the start of renderScene and used for the aspect ratio, the
     * orthographic matrix, canvas scaling and the screen-to-NDC conversion; the starting value of
     * 1 keeps screenWidth / screenHeight finite before the first frame.
     */
    public static float screenWidth = 1f, screenHeight = 1f;

    // scissor clipping state (set by mask components during render tree traversal)
    public static boolean hasClip = false;
    /**
     * Screen-space bounds of the active scissor, meaningful only while hasClip is true;
     * renderTransformTree saves them before a clipping node and restores them after its children.
     */
    public static float clipMinX, clipMinY, clipMaxX, clipMaxY;

    /**
     * Number of valid entries at the front of stencilRefs; renderScene resets it to 0 before each
     * collectStencilRefs walk.
     */
    public static int stencilCount;
    /**
     * Reusable RenderCommand objects that only grow; because commands is filled from slot
     * commands.size(), element i of commands is always element i of this pool.
     */
    public static final ArrayList commandPool = new ArrayList();
    /**
     * Commands for the current frame; renderScene sorts and draws them, then clears their
     * component references and empties the list.
     */
    public static final ArrayList commands = new ArrayList();
    /**
     * Orders the frame's render commands in renderScene; its ordering rules live in
     * SortKeyComparator.
     */
    public static final SortKeyComparator commandComparator = new SortKeyComparator((byte) 0);
    /**
     * Root canvases of the current frame, filled by collectRootCanvases and emptied at the end of
     * renderScene.
     */
    public static final ArrayList canvases = new ArrayList();
    /**
     * TextEntry objects gathered by collectTextEntries during the text batch; cleared before and
     * after that batch.
     */
    public static final ArrayList textEntries = new ArrayList();
    /**
     * Used during the text batch to hold the entries whose layout must be rebuilt.
     */
    public static final ArrayList maskedTexts = new ArrayList();
    /**
     * Used during the text batch to hold the entries whose computed render scale is positive.
     */
    public static final ArrayList outlineTexts = new ArrayList();

    /**
     * renderScene passes this holder to computeViewProjection as the camera-matrix output, so
     * after a camera frame it holds the camera's view-projection rather than an identity.
     */
    public static final TaggedHolder identityMatrix = new TaggedHolder((byte) 5);
    /**
     * Orthographic projection from 0..screenWidth by 0..screenHeight with depth -1000..1000,
     * rebuilt each frame for text scaling and overlay drawing.
     */
    public static final TaggedHolder orthoMatrix = new TaggedHolder((byte) 5);

    /**
     * Scratch rotation for the sun's world rotation, reused to avoid an allocation each frame.
     */
    public static final Quaternion tempRotation = new Quaternion();

    /**
     * Orders the root canvases at the end of collectRootCanvases.
     */
    public static final SortKeyComparator canvasComparator = new SortKeyComparator((byte) 1);

    /**
     * Distinct render queues of one canvas, kept sorted ascending; only the first stencilCount
     * entries are valid, and collectStencilRefs doubles the array when it fills.
     */
    public static int[] stencilRefs = new int[4];

    /**
     * Render queue being drawn by renderCanvas; -1 turns off queue filtering in
     * renderTransformTree.
     */
    public static int currentCanvasLayer = -1;

    /**
     * Padding of zero on every side, used when an axis-aligned Mask clips its children to its
     * exact rect.
     */
    public static final Padding zeroPadding = new Padding(0, 0, 0, 0);

    /**
     * Takes the pooled command at index commands.size() and fills it, so no allocation happens
     * once the pool is large enough. Note the parameter mapping: sortOrder goes to renderQueue and
     * materialId goes to sortingOrder. index records insertion order; for example, the third
     * command of a frame uses pool slot 2 and gets index 2.
     */
    public static void addRenderCommand(int type, Component comp, int sortOrder, int materialId, float depth) {
        int seq = commands.size();
        // grow pool as needed
        if (commandPool.size() <= seq) commandPool.add(new RenderCommand());
        // The reused object still holds last frame's values until every field is overwritten
        // below.
        RenderCommand rc = (RenderCommand) commandPool.get(seq);
        rc.type = ((byte)type);
        rc.component = comp;
        rc.renderQueue = sortOrder;
        rc.sortingOrder = materialId;
        rc.distance = depth;
        rc.index = seq;
        commands.add(rc);
    }

    /**
     * Sets scissor clip to the rect's screen bounds (with padding applied),
     * intersected with the current clip.
     * @param rt The rect transform to clip to
     * @param padding Padding to inset the rect bounds (pass zero for no inset)
     */
    public static void clipToRect(RectTransform rt, Padding padding){
        // Builds the padded local rectangle from pivotOffsetX/Y, width and height. For example,
        // pivotOffsetX -50, width 100, left padding 10 and right padding 5 give a local x range of
        // -40 to 45.
        TaggedHolder m = rt.getWorldMatrix();
        // local-space corners with padding applied
        rt.updateRect();
        float lx = rt.pivotOffsetX + padding.left;
        rt.updateRect();
        float by = rt.pivotOffsetY + padding.bottom;
        rt.updateRect();
        float rectX = rt.pivotOffsetX;
        rt.updateRect();
        float rx = rectX + rt.width - padding.right;
        rt.updateRect();
        float rectY = rt.pivotOffsetY;
        rt.updateRect();
        float ty = rectY + rt.height - padding.top;

        // transform to screen space
        float sx0 = m.transformX(lx, by, 0);
        float sy0 = m.transformY(lx, by, 0);
        float sx1 = m.transformX(rx, ty, 0);
        float sy1 = m.transformY(rx, ty, 0);
        float minX = Math.min(sx0, sx1);
        float minY = Math.min(sy0, sy1);
        float maxX = Math.max(sx0, sx1);
        float maxY = Math.max(sy0, sy1);

        // intersect with parent clip if active
        if (hasClip) {
            minX = Math.max(minX, clipMinX);
            minY = Math.max(minY, clipMinY);
            maxX = Math.min(maxX, clipMaxX);
            maxY = Math.min(maxY, clipMaxY);
        }

        // The new rectangle becomes the current clip; the caller saved the previous values
        // beforehand and restores them after the children are drawn.
        hasClip = true;
        clipMinX = minX;
        clipMinY = minY;
        clipMaxX = maxX;
        clipMaxY = maxY;

        // Applies the combined rectangle as the GPU scissor straight away, so the subsequent child
        // draws are cut to it.
        RenderState.setScissor(minX, minY, maxX, maxY, true);
    }

    /**
     * Gathers a TextEntry for each visible text below t, using the same alpha rules as
     * renderTransformTree. An inactive object prunes its whole subtree. An enabled CanvasGroup
     * multiplies the inherited alpha, or replaces it when ignore_parent_groups is set: with a
     * parent alpha of 0.5 and a group alpha of 0.4 the result is 0.2, or 0.4 when ignoring
     * parents.
     */
    public static void collectTextEntries(Transform t, float parentAlpha, boolean screenSpace) {
        GameObject g = t.getGameObject();
        if (!g.activeSelf) return;
        float al = parentAlpha;
        TextMeshProUGUI tmp = null;
        // Stays true until the first Graphic is seen, so later graphics on the same object can
        // never supply the text.
        boolean foundFirst = true;
        ArrayList cs = g.components;
        int count = cs.size();
        int ci = 0;
        for (; ci < count;) {
            Component comp = (Component) cs.get(ci);
            if (comp instanceof CanvasGroup) {
                CanvasGroup group = (CanvasGroup) comp;
                if (group.enabled){
                    boolean b = group.ignore_parent_groups;
                    float e = group.alpha;
                    if (!b) e *= al;
                    al = e;
                }
            } else if (comp instanceof Graphic) {
                // only the first graphic of an object is considered
                if (foundFirst) if (comp instanceof TextMeshProUGUI && ((TextMeshProUGUI) comp).enabled) tmp = (TextMeshProUGUI) comp;
                foundFirst = false;
            }
            ++ci;
        }
        // The check runs after the whole component loop, so a CanvasGroup listed after the text
        // still affects whether the text counts as visible.
        if (tmp != null && al > 0) {
            TextEntry entry = new TextEntry(tmp, screenSpace);
            textEntries.add(entry);
        }
        // Children are visited even when alpha is 0, because a child CanvasGroup with
        // ignore_parent_groups can make its subtree visible again.
        ArrayList ts = t.children;
        int childCount = ts.size();
        int childIndex = 0;
        while (true) {
            if (childIndex >= childCount){
                return;
            }
            Transform child = (Transform) ts.get(childIndex);
            collectTextEntries(child, al, screenSpace);
            ++childIndex;
        }
    }

    /**
     * maxLayer is the render queue to draw and is stored in currentCanvasLayer, with -1 meaning
     * every queue. The clip and stencil state are reset before the walk and again after it, so
     * neither the previous command nor the next one sees this canvas's scissor or stencil
     * settings. The tree walk starts at full alpha and stencil reference 0.
     */
    public static void renderCanvas(Canvas canvas, int maxLayer) {
        currentCanvasLayer = maxLayer;
        hasClip = false;
        RenderState.setScissor(0, 0, 0, 0, false);
        RenderState.setStencil(0, 7680, true);
        renderTransformTree(canvas.getTransform(), 1.0f, 0);
        RenderState.setScissor(0, 0, 0, 0, false);
        RenderState.setStencil(0, 7680, true);
        currentCanvasLayer = -1;
    }

    /**
     * Draws a Graphic's mesh using the RenderState batch pipeline.
     * Text graphics are drawn from their cached texture as a single quad.
     */
    public static void drawGraphic(Graphic graphic, boolean hasEffect, float alpha, Transform transform){
        // Graphics with no remaining alpha produce no draw call, which also skips rebuilding their
        // mesh.
        if (alpha <= 0) return;

        boolean isText = graphic instanceof TextMeshProUGUI;

        // The mesh is rebuilt from scratch every time it is drawn, including the second stencil
        // pass of a Mask. Enabled BaseMeshEffect components then modify it in component order;
        // hasEffect only decides whether that scan happens.
        if (!isText) {
            // simple graphic path: rebuild → modify → draw in one call
            MeshBuffer mesh = graphic.meshData;
            mesh.clear();
            graphic.populateMesh(mesh);
            if (hasEffect) {
                ArrayList cs = graphic.getGameObject().components;
                int i1 = cs.size();
                for (int i = 0; i < i1; ++i) {
                    Component c = (Component) cs.get(i);
                    if (c instanceof BaseMeshEffect && ((BaseMeshEffect) c).enabled) ((BaseMeshEffect) c).modifyMesh(mesh);
                }
            }
            Material mat = graphic.material;
            GlContext gl = RenderState.gl;
            // Uses the world matrix of the transform passed in and a shader program chosen from
            // the graphic's material.
            RenderState.drawBatch(mesh, transform.getWorldMatrix(), RenderState.programFor(mat), mat, graphic.getMainTexture(), alpha);
            return;
        }

        // text graphic: rebuild, then draw the cached texture either as a mask quad or as the visible text
        final TextMeshProUGUI text = (TextMeshProUGUI) graphic;
        // Sequence for text: refresh the layout, then ask for a render scale. A negative scale
        // skips drawing; zero keeps the previously applied render; a positive value re-renders the
        // layout at that scale before drawing.
        MeshBuffer mesh = text.richTextState;
        text.refreshLayout();
        final TextLayoutResult fd = text.textInfo;
        if (fd == null) return;
        float ts = text.computeRenderScale(fd);
        if (ts < 0) return;
        if (ts > 0) text.applyRenderResult(text.renderLayout(fd, ts, false), ts);

        // Text is drawn only from its cached texture, so a text that has never produced one draws
        // nothing.
        if (!text.hasTexture) return;
        Texture2D tex = text.texture;
        if (tex == null) return;

        Color oc = text.overrideColor;
        // With an override colour on an alpha-only text, the cached texture is drawn as one quad
        // tinted with that colour using the text-mask program, and the normal pass is skipped.
        if (oc != null && text.isAlphaOnly) {
            // mask pass: render solid quad in the mask colour
            float gx = text.originX + text.offsetX;
            float gy = text.originY - text.offsetY;
            mesh.clear();
            text.richTextState.addQuad(gx, gy - text.sizeY, gx + text.sizeX, gy, 0, 0, 1, 1, oc.red, oc.green, oc.blue, oc.alpha);
            GlContext gl = RenderState.gl;
            MeshBuffer quad = text.richTextState;
            TaggedHolder matrix = text.getTransform().getWorldMatrix();
            ShaderProgram program = RenderState.textMaskProgram;
            RenderState.drawBatch(quad, matrix, program, null, tex, alpha);
            return;
        }

        // The colour alpha is divided by colorAlpha when that value is positive. For example,
        // colour alpha 0.25 with colorAlpha 0.5 gives 0.5 times the inherited alpha; the result is
        // clamped to 0..1 before drawing.
        float baseSize = text.colorAlpha;
        Color fc = text.color;
        float alpf = alpha * (baseSize > 0 ? fc.alpha / baseSize : fc.alpha);
        float fw = text.sizeX;
        float fh = text.sizeY;
        float gx = text.originX + text.offsetX;
        float gy = text.originY - text.offsetY;
        float right = gx + fw;
        float bottom = gy - fh;
        mesh.clear();
        // White vertex colour leaves the texture colours unchanged; only the alpha passed to
        // drawBatch fades the text.
        text.richTextState.addQuad(gx, bottom, right, gy, 0, 0, 1, 1, 1, 1, 1, 1);
        GlContext gl = RenderState.gl;
        RenderState.drawBatch(text.richTextState, text.getTransform().getWorldMatrix(), RenderState.textureProgram(), null, tex, IntMath.clamp(alpf, 0, 1));
    }

    /**
     * Draws one node, then its children, then undoes this node's clip and stencil changes.
     * maxLayer is the stencil reference in force for this subtree, and it goes up by one below
     * each stencil Mask. The component scan keeps the first Graphic (even if disabled), the last
     * enabled Mask, the last enabled RectMask2D and whether any BaseMeshEffect is enabled. The
     * tests form an else-if chain, so a component matching an earlier type is not tested against
     * later ones.
     */
    public static void renderTransformTree(Transform t, float parentAlpha, int maxLayer) {
        GameObject g = t.getGameObject();
        if (!g.activeSelf) return;

        float al = parentAlpha;
        Mask mask = null;
        boolean hasEffect = false;
        Graphic graphic = null;
        RectMask2D rectMask = null;
        ArrayList cs = g.components;
        int count = cs.size();
        int i = 0;
        for (; i < count;) {
            Component comp = (Component) cs.get(i);
            if (comp instanceof CanvasGroup) {
                CanvasGroup group = (CanvasGroup) comp;
                if (group.enabled) {
                    boolean b = group.ignore_parent_groups;
                    float e = group.alpha;
                    if (!b) e *= al;
                    al = e;
                }
            } else if (comp instanceof Graphic) {
                if (graphic == null) graphic = (Graphic) comp;
            } else if (comp instanceof Mask) {
                if (((Mask) comp).enabled) mask = (Mask) comp;
            } else if (comp instanceof RectMask2D) {
                if (((RectMask2D) comp).enabled) rectMask = (RectMask2D) comp;
            } else if (comp instanceof BaseMeshEffect) if (((BaseMeshEffect) comp).enabled) hasEffect = true;
            ++i;
        }
        // A Mask whose graphic is missing or disabled neither writes the stencil nor clips.
        boolean enabledGraphic = graphic != null && graphic.enabled;

        // when a render queue is selected, only graphics of that queue are drawn
        boolean canvasLayerPass = true;
        // During a queue-filtered pass, only graphics whose queue matches are coloured. The queue
        // comes from the material (3000 without one), or from shaderRenderQueue when the
        // material's value is negative. Nodes without a graphic fail this test but are still
        // walked, so their children can draw.
        if (currentCanvasLayer != -1) {
            if (graphic != null) {
                Material gMat = graphic.material;
                int queue = gMat != null ? gMat.renderQueue : 3000;
                if (queue < 0) queue = gMat.shaderRenderQueue;
                canvasLayerPass = queue == currentCanvasLayer;
            } else canvasLayerPass = false;
        }

        // an opaque, sprite-less image mask that is axis aligned can use a scissor instead of the stencil
        boolean fastMaskPath = mask != null && enabledGraphic && !hasEffect && graphic instanceof Image && ((Image) graphic).sprite == null && ((Image) graphic).color.alpha * al > 0.001f;
        boolean isAxisSegment = false;

        if (fastMaskPath) if (t instanceof RectTransform){
            TaggedHolder mat = ((RectTransform) t).getWorldMatrix();
            float[] data = (float[]) mat.payload;
            // Elements 1 and 4 of the world matrix link x and y; when both are zero the rect has
            // no rotation or shear in the screen plane, so a scissor rectangle matches its area. A
            // non-RectTransform never qualifies.
            isAxisSegment = data[1] == 0 && data[4] == 0;
        }

        // On the scissor path the mask graphic is drawn only if it should show; clipping of the
        // children comes from clipToRect further down.
        if (isAxisSegment && canvasLayerPass) {
            if (mask.showMaskGraphic) {
                RenderState.setStencil(maxLayer, 7680, true);
                drawGraphic(graphic, false, al, t);
            }
        }

        // The stencil is used for masks that failed the axis-aligned test. It is written on every
        // queue pass, not only the graphic's own queue, so children drawn in other queue passes
        // are still clipped.
        boolean needsStencilMask = mask != null && enabledGraphic && !isAxisSegment;

        int mLayer = maxLayer;
        // Stencil masking takes two passes. Pass 1 draws the mask graphic with reference maxLayer
        // and op value 7682, and the children are tested against maxLayer + 1. Pass 2, after the
        // children, draws it again with op value 7683. For example, a top-level mask uses 0 and
        // its children 1, while a nested mask inside it moves its own children to 2. The mask
        // graphic's colour is written only when showMaskGraphic is set and the queue matches.
        if(needsStencilMask) {
            // start stencil mask region
            if (!RenderState.maskMode) {
                // Flushing before switching maskMode submits batched draws under the old mode, so
                // they are not mixed with stencil writes.
                RenderState.flush();
                RenderState.maskMode = true;
            }

            // pass 1: write stencil mask
            RenderState.setStencil(maxLayer, 7682, mask.showMaskGraphic && canvasLayerPass);
            drawGraphic(graphic, hasEffect, al, t);

            // switch to test pass for children
            if (RenderState.maskMode) {
                // Flushed again so the stencil writes reach the GPU before any child is tested
                // against the new reference.
                RenderState.flush();
                RenderState.maskMode = false;
            }
            mLayer = maxLayer + 1;
            RenderState.setStencil(mLayer, 7680, true);
        }else if (!isAxisSegment && enabledGraphic && canvasLayerPass) {
            // fully transparent images without mesh effects are skipped
            if (graphic instanceof Image && ((Image) graphic).color.alpha <= 0.0f && !hasEffect) {
            }else{
                // Drawn with this subtree's reference, so a graphic inside a stencil mask shows
                // only where that mask wrote.
                RenderState.setStencil(maxLayer, 7680, true);
                drawGraphic(graphic, hasEffect, al, t);
            }
        }

        // save clip state for restoring after children (RectMask2D or axis-aligned mask)
        boolean savedHasClip = hasClip;
        float savedClipMinX = clipMinX, savedClipMinY = clipMinY;
        float savedClipMaxX = clipMaxX, savedClipMaxY = clipMaxY;

        // RectMask2D: clip to this rect's bounds (intersected with parent clip)
        if (rectMask != null && t instanceof RectTransform)
            clipToRect((RectTransform) t, rectMask.padding);

        // axis-aligned mask: clip children to this rect's bounds
        if (isAxisSegment) clipToRect((RectTransform) t, zeroPadding);

        // recurse to children
        ArrayList ts = t.children;
        int cnt = ts.size();
        int childIndex = 0;
        while (true){
            if (childIndex >= cnt) {
                break;
            }
            Transform child = (Transform) ts.get(childIndex);
            // Children inherit the combined alpha and the stencil reference, which goes up by one
            // below a stencil Mask.
            renderTransformTree(child, al, mLayer);
            ++childIndex;
        }

        // restore clip state to parent's
        if (rectMask != null || isAxisSegment) {
            hasClip = savedHasClip;
            clipMinX = savedClipMinX;
            clipMinY = savedClipMinY;
            clipMaxX = savedClipMaxX;
            clipMaxY = savedClipMaxY;
            GlContext gl = RenderState.gl;
            RenderState.setScissor(clipMinX, clipMinY, clipMaxX, clipMaxY, hasClip);
        }

        if (needsStencilMask) {
            // pass 2: remove the mask from the stencil
            if (!RenderState.maskMode) {
                RenderState.flush();
                RenderState.maskMode = true;
            }
            // Pass 2 uses reference mLayer with colour writes off, so this only changes the
            // stencil buffer.
            RenderState.setStencil(mLayer, 7683, false);
            drawGraphic(graphic, hasEffect, al, t);

            if (RenderState.maskMode) {
                RenderState.flush();
                RenderState.maskMode = false;
            }
            // Siblings that come later go back to the parent's reference.
            RenderState.setStencil(maxLayer, 7680, true);
        }
    }

    /**
     * Render size: a positive reservedY or reservedZ overrides width or height. Otherwise a
     * quality scale of 1 or more keeps full size, and a smaller scale rounds to at least 1 pixel;
     * for example, 1920x1080 at 0.5 gives 960x540. The width is stored in reservedW and the height
     * in reservedX, which set the viewport.
     */
    public static void renderScene(int width, int height){
        float w = screenWidth = width;
        float h = screenHeight = height;
        GlContext gl = RenderState.gl;
        float renderScale = RateController.qualityScales[RateController.level];
        int renderWidth = RenderState.reservedY > 0 ? RenderState.reservedY : renderScale >= 1 ? width : Math.max(1, Math.round(w * renderScale));
        RenderState.reservedW = renderWidth;
        int renderHeight = RenderState.reservedZ > 0 ? RenderState.reservedZ : renderScale >= 1 ? height : Math.max(1, Math.round(h * renderScale));

        RenderState.reservedX = renderHeight;
        // The draw counter restarts for each frame.
        RenderState.drawCount = 0;
        // upload textures queued since the last frame
        while (true) {
            // Drains the whole queue; the loop ends once poll returns null. Only textures with
            // depth 0 or marked readable are uploaded; other textures are removed without an
            // upload.
            Texture texture = (Texture2D) Texture2D.pendingTextures.poll();
            if (texture == null) break;
            if (texture.depth == 0 || texture.readable) RenderState.upload(texture);
        }

        // reset cached GL state for the frame
        GlContext state = RenderState.getRecorder();
        // Zeroed bindings and the dirty flag stop the recorder from skipping binds that it
        // believes are already current from the previous frame.
        state.stateDirty = true;
        state.boundFramebuffer = 0;
        state.boundProgram = 0;
        state.boundTexture = 0;
        state.boundMesh = 0;

        // Fixed starting state for the frame: default framebuffer, viewport at render size,
        // blending on, depth test and writes off, and stencil test on with func 519, reference 0
        // and mask 7680.
        RenderState.gl.bindFramebuffer(0);
        RenderState.gl.setViewport(0, 0, RenderState.reservedW, RenderState.reservedX);
        RenderState.gl.bindVertexArray(RenderState.mesh);
        RenderState.gl.setBlendEnabled(true);
        RenderState.gl.setDepthState(false, false);
        RenderState.gl.setColorMask(true);
        RenderState.gl.setStencilTest(true);
        RenderState.gl.setStencilFunc(519, 0, 7680);
        RenderState.gl.useProgram(0);

        // RenderState's own copies of program, material, texture, blend and stencil state are
        // reset to match the GL state set just above.
        RenderState.pendingCount = 0;
        RenderState.currentProgram = null;
        RenderState.currentMaterial = null;
        RenderState.currentTexture = null;
        RenderState.currentBlendMode = 0;
        RenderState.stencilRef = 0;
        RenderState.stencilMask = 7680;
        RenderState.colorWrite = true;

        // Clears with the main camera's background only if that camera is active and enabled;
        // otherwise it clears to opaque black.
        ArrayList cameras = Camera.cameras;
        Camera cam = CameraAccess.mainCamera();
        if (cam != null && cam.getGameObject().isActiveInHierarchy() && cam.enabled) {
            Color bg = cam.background_color;
            RenderState.gl.clear(bg.red, bg.green, bg.blue, bg.alpha, true, true, true);
        } else RenderState.gl.clear(0, 0, 0, 1, true, true, true);

        // lay out root canvases: mode 0 fills the screen, mode 1 is placed in front of its camera
        ArrayList rcanvases = canvases;
        // The same static list is reused every frame and emptied at the end of renderScene.
        collectRootCanvases(rcanvases);
        int rootCount = rcanvases.size();
        for (int ci = 0; ci < rootCount; ci++) {
            Canvas canvas = (Canvas) rcanvases.get(ci);
            float sw = screenWidth;
            float sh = screenHeight;
            Transform canvasTransform = canvas.getTransform();
            RectTransform rt = !(canvasTransform instanceof RectTransform) ? null : (RectTransform) canvasTransform;
            if (rt == null) continue;
            Transform parent = canvas.getTransform().parent;
            // Only canvases with no canvas parent and an effective render mode other than 2 are
            // laid out here. Pivot and anchors are forced to centre and (0,0), and new vectors are
            // assigned only when a value differs.
            if ((parent != null ? CanvasUtils.findCanvas(parent.getGameObject()) : null) == null && canvas.getEffectiveRenderMode() != 2) {
                Vector2 pivot = rt.pivot;
                if (pivot.x != 0.5f || pivot.y != 0.5f) rt.pivot = new Vector2(0.5f, 0.5f);
                Vector2 anchorMin = rt.anchorMin;
                if (anchorMin.x != 0f || anchorMin.y != 0f) rt.anchorMin = new Vector2(0f, 0f);
                Vector2 anchorMax = rt.anchorMax;
                if (anchorMax.x != 0f || anchorMax.y != 0f) rt.anchorMax = new Vector2(0f, 0f);

                ArrayList comps = canvas.getGameObject().components;
                int compCount = comps.size();
                Component found = null;
                for (int si = 0; si < compCount; si++) {
                    Component comp = (Component) comps.get(si);
                    if (comp instanceof CanvasScaler) {
                        found = comp;
                        break;
                    }
                }
                // Uses the first CanvasScaler on the canvas object. Any ui_scale_mode other than 1
                // uses the constant scale_factor. Mode 1 compares the screen to
                // reference_resolution: match mode 1 takes the smaller ratio and mode 2 the
                // larger. For example, 1920x1080 against 1280x720 gives 1.5 in either case.
                CanvasScaler scaler = (CanvasScaler) found;

                float scale;
                if (scaler != null) {
                    if (scaler.ui_scale_mode != 1) {
                        scale = scaler.scale_factor;
                    } else {
                        int matchMode = scaler.screen_match_mode;
                        Vector2 reference = scaler.reference_resolution;
                        if (matchMode == 1) {
                            scale = Math.min(sw / reference.x, sh / reference.y);
                        } else if (matchMode == 2) {
                            scale = Math.max(sw / reference.x, sh / reference.y);
                        } else {
                            // blend the width and height ratios in log2 space
                            float logWidth = (float) (Math.log(sw / reference.x) / 0.6931471805599453);
                            scale = (float) Math.pow(2.0,
                                    ((float) (Math.log(sh / scaler.reference_resolution.y) / 0.6931471805599453) - logWidth)
                                    * scaler.match_width_or_height + logWidth);
                        }
                    }
                } else {
                    scale = 1.0F;
                }

                // Mode 0 fills the screen: sizeDelta is the screen divided by the scale, centred
                // on the screen, with no rotation and a uniform scale. For example, 1920x1080 at
                // scale 1.5 gives a 1280x720 rect centred at 960,540 and scaled by 1.5. This runs
                // only when the size or x scale has changed.
                if (canvas.getEffectiveRenderMode() == 0) {
                    Vector2 size = rt.sizeDelta;
                    if (size == null || size.x != sw / scale || size.y != sh / scale || rt.localScale.x != scale) {
                        rt.sizeDelta = new Vector2(sw / scale, sh / scale);
                        rt.anchoredPosition = new Vector2(sw * 0.5f, sh * 0.5f);
                        rt.z = 0;
                        Quaternion rotation = rt.localRotation;
                        if (rotation.x != 0 || rotation.y != 0 || rotation.z != 0 || rotation.w != 1) {
                            rt.localRotation = new Quaternion(0f, 0f, 0f, 1f);
                            rt.markDirty();
                        }
                        Vector3 localScale = rt.localScale;
                        if (localScale.x != scale || localScale.y != scale || localScale.z != scale) {
                            rt.localScale = new Vector3(scale, scale, scale);
                            rt.markDirty();
                        }
                        rt.markDirty();
                    }
                } else if (canvas.getEffectiveRenderMode() == 1) {
                    // Mode 1 places the canvas plane_distance in front of its worldCamera and does
                    // nothing when there is no camera. Multiplying by 0.017453292 converts fov
                    // from degrees to radians. For example, distance 10 with fov 90 gives a
                    // visible height of 20; with sh 1000 and scale 1, worldScale is 0.02, so the
                    // 1000-unit-high rect spans exactly that height.
                    Camera worldCam = canvas.worldCamera;
                    if (worldCam != null) {
                        Transform camTransform = worldCam.getTransform();
                        float distance = canvas.plane_distance;
                        float worldScale = distance * 2.0F * (float) Math.tan(worldCam.fov * 0.017453292F * 0.5F) / sh * scale;
                        float[] camMatrix = (float[]) camTransform.getWorldMatrix().payload;
                        // camera matrix, scale and size of the last layout
                        float[] cached = canvas.geometry;
                        boolean changed = rt.sizeDelta == null || cached[16] != worldScale || cached[17] != sw / scale || cached[18] != sh / scale;
                        for (int mi = 0; mi < 16; mi++) {
                            if (cached[mi] != camMatrix[mi]) changed = true;
                        }
                        if (changed) {
                            for (int mi = 0; mi < 16; mi++) {
                                cached[mi] = camMatrix[mi];
                            }
                            cached[16] = worldScale;
                            float sizeX = cached[17] = sw / scale;
                            float sizeY = cached[18] = sh / scale;
                            Quaternion camRotation = camTransform.getWorldRotation();
                            // Positioned at the camera position plus the camera's rotated forward
                            // offset of plane_distance, and given the camera's rotation so it
                            // faces the view.
                            Vector3 position = camTransform.getWorldPosition().add(camRotation.rotate(new Vector3(0.0F, 0.0F, distance)));
                            rt.sizeDelta = new Vector2(sizeX, sizeY);
                            rt.setPosition(position);
                            rt.setWorldRotation(camRotation);
                            Vector3 localScale = rt.localScale;
                            if (localScale.x != worldScale || localScale.y != worldScale || localScale.z != worldScale) {
                                rt.localScale = new Vector3(worldScale, worldScale, worldScale);
                                rt.markDirty();
                            }
                            rt.markDirty();
                        }
                    }
                }
            }
        }

        // batch the text layout of all visible texts
        boolean layoutDirty = TextMeshProUGUI.layoutDirty;
        TaggedHolder cameraMatrix = identityMatrix;
        if (layoutDirty) {
            TextMeshProUGUI.layoutDirty = false;
            boolean cameraActive = cam != null && cam.getGameObject().isActiveInHierarchy() && cam.enabled;
            ArrayList entries = textEntries;
            entries.clear();
            int canvasCount = rcanvases.size();
            for (int ci = 0; ci < canvasCount; ++ci) {
                Canvas canvas = (Canvas) rcanvases.get(ci);
                if (!canvas.enabled) continue;
                int mode = canvas.getEffectiveRenderMode();
                // Screen-space canvases always contribute; other modes only while the main camera
                // is active. The third argument marks the entry as world-space when the mode is
                // not 0.
                if (mode == 0 || cameraActive) collectTextEntries(canvas.getTransform(), 1.f, mode != 0);
            }

            // With fewer than two texts nothing is batched; drawGraphic still refreshes layout for
            // each text when it is drawn.
            if (entries.size() >= 2) {
                ArrayList allTextEntries = maskedTexts;
                allTextEntries.clear();
                int entryCount = entries.size();
                for (int ei = 0; ei < entryCount; ++ei) {
                    TextEntry entry = (TextEntry) entries.get(ei);
                    TextMeshProUGUI text = entry.text;
                    RectTransform textRect = text.getRectTransform();
                    if (textRect == null) continue;
                    textRect.updateRect();
                    float sizeX = textRect.width;
                    textRect.updateRect();
                    float sizeY = textRect.height;
                    textRect.updateRect();
                    textRect.updateRect();
                    // A text needs re-layout when it has a font and its layout is invalid or its
                    // rect size differs from the last layout. Texts whose string starts with
                    // "<sprite" are refreshed immediately instead of joining the batch.
                    if (text.fontAsset != null && (text.layoutInvalid || sizeX != text.lastWidth || sizeY != text.lastHeight)) if (!StringSearch.startsWith(text.text, "<sprite", true)) allTextEntries.add(entry); else text.refreshLayout();
                }
                // The list is sorted with OrderComparator tag 18, and its size is added to the
                // shared work counter.
                if (allTextEntries.size() >= 2) {
                    ListSorter.sort(allTextEntries, new OrderComparator((byte) 18));
                    WorkCounter.counter.addAndGet(allTextEntries.size());
                }

                ArrayList scaledTexts = outlineTexts;
                scaledTexts.clear();
                // Each text's render scale is computed under the matrix it will be drawn with: the
                // camera view-projection for world-space entries, the orthographic matrix
                // otherwise. The current matrix is restored afterwards so later drawing is
                // unaffected.
                TaggedHolder baseTransform = RenderState.currentMatrix;
                if (cameraActive) {
                    cam.computeViewProjection(screenWidth / screenHeight, cameraMatrix);
                }
                ProjectionMath.orthographic(0, screenWidth, 0, screenHeight, -1000.f, 1000.f, orthoMatrix);
                int textCount = entries.size();
                for (int ei = 0; ei < textCount; ++ei) {
                    TextEntry entry = (TextEntry) entries.get(ei);
                    if (StringSearch.startsWith(entry.text.text, "<sprite", true)) continue;
                    GlContext gl2 = RenderState.gl;
                    RenderState.currentMatrix = entry.worldSpace ? cameraMatrix : orthoMatrix;
                    TextMeshProUGUI text = entry.text;
                    TextLayoutResult font = text.textInfo;
                    float fontScale;
                    // A text without layout info gets -1, so it stays out of the scaled list.
                    if (font != null) fontScale = text.computeRenderScale(font);
                    else fontScale = -1.0F;
                    entry.scale = fontScale;
                    if (fontScale > 0) scaledTexts.add(entry);
                }
                RenderState.currentMatrix = baseTransform;
                // Pending render results are applied in the order given by tag 19, and each
                // reference is dropped once applied.
                if (scaledTexts.size() >= 2) {
                    ListSorter.sort(scaledTexts, new OrderComparator((byte) 19));
                    int total = scaledTexts.size();
                    for (int ei = 0; ei < total; ei++) {
                        TextEntry entry = (TextEntry) scaledTexts.get(ei);
                        entry.text.applyRenderResult(entry.pending, entry.scale);
                        entry.pending = null;
                    }
                    WorkCounter.counter.addAndGet(scaledTexts.size());
                }

                // All three lists are emptied so no entry holds on to a text after the batch.
                entries.clear();
                allTextEntries.clear();
                scaledTexts.clear();
            }
        }

        // world pass: meshes, particles and camera canvases sorted as render commands
        if (cam != null && cam.getGameObject().isActiveInHierarchy() && cam.enabled) {
            float asp = screenWidth / screenHeight;
            GlContext gl3 = RenderState.gl;
            cam.computeViewProjection(asp, cameraMatrix);
            // Flushed before the matrix switch so already batched geometry is drawn with the
            // matrix it was batched under.
            RenderState.flush();
            RenderState.currentMatrix = cameraMatrix;

            float[] mat = (float[]) cam.getTransform().getWorldMatrix().payload;
            Vector3 camPos = RenderState.cameraPosition;
            // Elements 12-14 of the world matrix are its translation, giving the camera position
            // used for distance sorting.
            camPos.x = mat[12];
            camPos.y = mat[13];
            camPos.z = mat[14];

            Light sun = RenderSettings.sun;
            // If the configured sun is unusable, the brightest enabled directional light in
            // Light.allLights is used instead; on equal intensity the earlier light in the list is
            // kept.
            if (sun == null || sun.destroyed || !sun.enabled || !sun.getGameObject().isActiveInHierarchy()) {
                // fall back to the brightest directional light
                ArrayList lights = Light.allLights;
                int lightCount = lights.size();
                sun = null;
                for (int li = 0; li < lightCount; li++) {
                    Light light = (Light) lights.get(li);
                    if (light.enabled && light.type == LightType.Directional && (sun == null || light.intensity > sun.intensity)) sun = light;
                }
            }

            if (sun != null) {
                Transform lightTransform = sun.getTransform();
                Quaternion rotation = tempRotation;
                lightTransform.copyWorldRotationTo(rotation);
                // light direction is the rotated forward axis, negated
                Vector3 dirLight = RenderState.lightDirection;
                float qx = rotation.x;
                float z2 = rotation.z * 2.0F;
                float qw = rotation.w;
                float qy = rotation.y;
                float y2 = qy * 2.0F;
                dirLight.x = -(y2 * qw + z2 * qx);
                float x2 = qx * 2.0F;
                dirLight.y = -(z2 * qy - qw * x2);
                dirLight.z = -(1.0F - (y2 * qy + x2 * qx));
                Color lightColor = RenderState.lightColor;
                Color color = sun.color;
                float intensity = sun.intensity;
                // The r/g/b/a fields and the red/green/blue/alpha fields are set to the same
                // values. The light colour is pre-multiplied by intensity, and with no sun it is
                // black.
                lightColor.r = lightColor.red = color.red * intensity;
                lightColor.g = lightColor.green = color.green * intensity;
                lightColor.b = lightColor.blue = color.blue * intensity;
                lightColor.a = lightColor.alpha = 1.0F;
            } else {
                Color lightColor = RenderState.lightColor;
                lightColor.r = lightColor.red = 0.0F;
                lightColor.g = lightColor.green = 0.0F;
                lightColor.b = lightColor.blue = 0.0F;
                lightColor.a = lightColor.alpha = 1.0F;
            }

            Color ambient = RenderSettings.ambientSkyColor;
            float ambientIntensity = RenderSettings.ambientIntensity;
            Color ambientOut = RenderState.ambientColor;
            // The ambient colour is the sky colour scaled by the ambient intensity, with alpha
            // fixed at 1.
            ambientOut.r = ambientOut.red = ambient.red * ambientIntensity;
            ambientOut.g = ambientOut.green = ambient.green * ambientIntensity;
            ambientOut.b = ambientOut.blue = ambient.blue * ambientIntensity;
            ambientOut.a = ambientOut.alpha = 1.0F;

            float cx = camPos.x;
            float cy = camPos.y;
            float cz = camPos.z;
            ArrayList renderers = MeshRenderer.renderers;
            int rendererCount = renderers.size();
            // Each enabled, active mesh renderer becomes a type 0 command. Its queue is the
            // material's queue, the shader queue when that is negative, or 2000 without a
            // material. Its key is the squared distance from the camera to its origin; for
            // example, an offset of (3, 4, 0) gives 25.
            for (int ri = 0; ri < rendererCount; ri++) {
                MeshRenderer renderer = (MeshRenderer) renderers.get(ri);
                if (renderer.enabled && renderer.getGameObject().isActiveInHierarchy()) {
                    float[] m = (float[]) renderer.getTransform().getWorldMatrix().payload;
                    float dx = m[12] - cx;
                    float dy = m[13] - cy;
                    float dz = m[14] - cz;
                    Material material = renderer.material;
                    int queue = material != null ? material.renderQueue < 0 ? material.shaderRenderQueue : material.renderQueue : 2000;
                    addRenderCommand(0, renderer, queue, renderer.sortingOrder, dz * dz + (dy * dy + dx * dx));
                }
            }

            ArrayList systems = ParticleSystem.activeSystems;
            int systemCount = systems.size();
            // A system is skipped unless its first ParticleSystemRenderer exists and is enabled,
            // it has particles, and its object is active.
            for (int pi = 0; pi < systemCount; pi++) {
                ParticleSystem system = (ParticleSystem) systems.get(pi);
                GameObject systemObject = system.getGameObject();
                ArrayList particles = system.particles;
                ArrayList objectComponents = systemObject.components;
                int objectCount = objectComponents.size();
                Component found = null;
                for (int si = 0; si < objectCount; si++) {
                    Component comp = (Component) objectComponents.get(si);
                    if (comp instanceof ParticleSystemRenderer) {
                        found = comp;
                        break;
                    }
                }
                Renderer renderer = (ParticleSystemRenderer) found;
                if (renderer == null || !renderer.enabled || particles.isEmpty() || !system.getGameObject().isActiveInHierarchy()) continue;

                // sort by the centre of the particles' bounding box
                Vector3 center;
                Component source;
                if (particles.isEmpty()) {
                    center = system.getTransform().getWorldPosition();
                    source = system;
                } else {
                    // Particles in local space are taken to world space with the system's world
                    // matrix (columns 0-2, 4-6, 8-10 plus translation 12-14). The sort position is
                    // the centre of their world-space bounding box.
                    float[] m = (float[]) system.getTransform().getWorldMatrix().payload;
                    // Bounds start at the opposite float extremes so the first particle always
                    // sets them.
                    float maxX = -3.4028235E38f;
                    float maxZ = -3.4028235E38f;
                    float minY = Float.MAX_VALUE;
                    float minZ = Float.MAX_VALUE;
                    float minX = Float.MAX_VALUE;
                    float maxY = -3.4028235E38f;
                    for (Particle particle : (ArrayList<Particle>) particles) {
                        float px;
                        float py;
                        float pz;
                        if (!system.inWorldSpace) {
                            float x = particle.x;
                            float y = particle.y;
                            float z = particle.z;
                            px = m[8] * z + (m[4] * y + m[0] * x) + m[12];
                            py = m[9] * z + (m[5] * y + m[1] * x) + m[13];
                            pz = m[10] * z + (m[6] * y + m[2] * x) + m[14];
                        } else {
                            px = particle.x;
                            py = particle.y;
                            pz = particle.z;
                        }
                        minX = Math.min(minX, px);
                        minY = Math.min(minY, py);
                        minZ = Math.min(minZ, pz);
                        maxX = Math.max(maxX, px);
                        maxY = Math.max(maxY, py);
                        maxZ = Math.max(maxZ, pz);
                    }
                    source = system;
                    center = new Vector3((minX + maxX) / 2.0F, (minY + maxY) / 2.0F, (minZ + maxZ) / 2.0F);
                }

                float dx = center.x - cx;
                float dy = center.y - cy;
                float dz = center.z - cz;
                ArrayList sourceComponents = source.getGameObject().components;
                int sourceCount = sourceComponents.size();
                Component queueFound = null;
                for (int si = 0; si < sourceCount; si++) {
                    Component comp = (Component) sourceComponents.get(si);
                    if (comp instanceof ParticleSystemRenderer) {
                        queueFound = comp;
                        break;
                    }
                }
                Renderer queueRenderer = (ParticleSystemRenderer) queueFound;
                Material material;
                int queue;
                if (queueRenderer != null && (material = queueRenderer.material) != null) {
                    queue = material.renderQueue;
                    if (queue < 0) queue = material.shaderRenderQueue;
                } else {
                    // Particle systems without a renderer material fall back to queue 3000.
                    queue = 3000;
                }
                ArrayList orderComponents = source.getGameObject().components;
                int orderCount = orderComponents.size();
                Component orderFound = null;
                for (int si = 0; si < orderCount; si++) {
                    Component comp = (Component) orderComponents.get(si);
                    if (comp instanceof ParticleSystemRenderer) {
                        orderFound = comp;
                        break;
                    }
                }
                ParticleSystemRenderer orderRenderer = (ParticleSystemRenderer) orderFound;

                // A type 1 command is added with sortingOrder 0 when there is no renderer.
                addRenderCommand(1, source, queue, orderRenderer != null ? orderRenderer.sortingOrder : 0, dz * dz + (dy * dy + dx * dx));
            }

            int canvasCount = rcanvases.size();
            for (int ci = 0; ci < canvasCount; ci++) {
                Canvas canvas = (Canvas) rcanvases.get(ci);
                int mode = canvas.getEffectiveRenderMode();
                // Overlay (mode 0) and disabled canvases are skipped here; overlay canvases are
                // drawn after the world pass.
                if (mode == 0 || !canvas.enabled) continue;

                float dist;
                if (mode == 1) {
                    float planeDistance = canvas.plane_distance;
                    // Mode 1 canvases sort by plane_distance squared, which matches the other
                    // squared distances; for example, 10 gives 100.
                    dist = planeDistance * planeDistance;
                } else {
                    float[] transArray = (float[]) canvas.getTransform().getWorldMatrix().payload;
                    float dx = transArray[12] - cx;
                    float dy = transArray[13] - cy;
                    float dz = transArray[14] - cz;
                    dist = dz * dz + (dy * dy + dx * dx);
                }

                // one command per render queue used by the canvas
                stencilCount = 0;
                collectStencilRefs(canvas.getTransform());
                int refCount = stencilCount;
                for (int ri = 0; ri < refCount; ri++) {
                    addRenderCommand(2, canvas, stencilRefs[ri], canvas.sorting_order, dist);
                }
            }

            SortKeyComparator comparator = commandComparator;
            ArrayList cmds = commands;
            // The list is sorted in place; commands and commandPool stay index-aligned only until
            // this sort, which is harmless because the next frame refills commands from slot 0.
            Sorting.sort(cmds, comparator);

            int commandCount = cmds.size();
            for (int ri = 0; ri < commandCount; ri++) {
                RenderCommand command = (RenderCommand) cmds.get(ri);
                byte type = command.type;
                Component target = command.component;
                // 0: mesh renderer, 1: particle system, 2: canvas for one render queue
                if (type != 0) {
                    if (type != 1) {
                        // For this command's queue, renderCanvas draws only the graphics of that
                        // queue.
                        renderCanvas((Canvas) target, command.renderQueue);
                    } else {
                        ParticleSystem system = (ParticleSystem) target;
                        // Particles are drawn only when there is a main camera and the system has
                        // a ParticleSystemRenderer.
                        MeshBuffer mesh = system.scratch;
                        ArrayList cameraList = Camera.cameras;
                        Camera mainCamera = CameraAccess.mainCamera();
                        if (mainCamera != null) {
                            ArrayList systemComponents = system.getGameObject().components;
                            int compCount = systemComponents.size();
                            Component found = null;
                            for (int si = 0; si < compCount; si++) {
                                Component comp = (Component) systemComponents.get(si);
                                if (comp instanceof ParticleSystemRenderer) {
                                    found = comp;
                                    break;
                                }
                            }
                            Renderer renderer = (ParticleSystemRenderer) found;
                            if (renderer != null) {
                                Material material = renderer.material;
                                // billboard axes facing the camera
                                Quaternion camRotation = mainCamera.getTransform().getWorldRotation();
                                // The right and up axes come from the camera's rotation, so every
                                // quad faces the camera.
                                Vector3 right = camRotation.rotate(new Vector3(1.0F, 0.0F, 0.0F));
                                Vector3 up = camRotation.rotate(new Vector3(0.0F, 1.0F, 0.0F));
                                float[] m = (float[]) system.getTransform().getWorldMatrix().payload;
                                mesh.clear();
                                for (Particle particle : (ArrayList<Particle>) system.particles) {
                                    float px;
                                    float py;
                                    float pz;
                                    if (!system.inWorldSpace) {
                                        float x = particle.x;
                                        float y = particle.y;
                                        float z = particle.z;
                                        px = m[8] * z + (m[4] * y + m[0] * x) + m[12];
                                        py = m[9] * z + (m[5] * y + m[1] * x) + m[13];
                                        pz = m[10] * z + (m[6] * y + m[2] * x) + m[14];
                                    } else {
                                        px = particle.x;
                                        py = particle.y;
                                        pz = particle.z;
                                    }
                                    Color color = particle.color;
                                    float lifetime = particle.lifetime;
                                    // Colour over lifetime depends on the gradient mode. Mode 0
                                    // uses the constant colorMax. Mode 1 evaluates gradientMax at
                                    // normalised age. Mode 2 blends colorMin and colorMax by
                                    // colorRandom. Mode 3 blends the two gradients evaluated at
                                    // age by colorRandom. Any other mode evaluates gradientMax at
                                    // colorRandom. The result is written into the system's scratch
                                    // colour and multiplied by the particle's own colour.
                                    if (system.colorEnabled) {
                                        MinMaxGradient gradient = system.colorGradient;
                                        float normalizedAge = particle.age / lifetime;
                                        float random = particle.colorRandom;
                                        Color c0 = system.scratchMin;
                                        Color c1 = system.scratchMax;
                                        Color constant = (Color) gradient.colorMax;
                                        Gradient pos = (Gradient) gradient.gradientMax;
                                        switch (gradient.mode) {
                                            case 0:
                                                c0.r = c0.red = constant.red;
                                                c0.g = c0.green = constant.green;
                                                c0.b = c0.blue = constant.blue;
                                                c0.a = c0.alpha = constant.alpha;
                                                break;

                                            case 1:
                                                pos.evaluate(normalizedAge, c0);
                                                break;

                                            case 2:
                                                MinMaxGradient.lerp((Color) gradient.colorMin, constant, random, c0);
                                                break;

                                            case 3:
                                                ((Gradient) gradient.gradientMin).evaluate(normalizedAge, c1);
                                                pos.evaluate(normalizedAge, c0);
                                                MinMaxGradient.lerp(c1, c0, random, c0);
                                                break;

                                            default:
                                                pos.evaluate(random, c0);
                                        }
                                        c0.r = c0.red *= color.red;
                                        c0.g = c0.green *= color.green;
                                        c0.b = c0.blue *= color.blue;
                                        c0.a = c0.alpha *= color.alpha;
                                        color = c0;
                                    }
                                    boolean sizeEnabled = system.sizeEnabled;
                                    float size = particle.size;
                                    if (sizeEnabled) {
                                        // Size over lifetime scales the base size; for example,
                                        // size 2 with a curve value of 0.5 gives 1, so half-extent
                                        // 0.5.
                                        size *= system.sizeCurve.evaluate(particle.age / lifetime, particle.sizeRandom);
                                    }
                                    float half = size * 0.5F;
                                    float rightX = right.x * half;
                                    float rightY = right.y * half;
                                    float rightZ = right.z * half;
                                    float upX = up.x * half;
                                    float upY = up.y * half;
                                    float upZ = up.z * half;
                                    MeshBuffer buffer = system.scratch;
                                    float leftX = px - rightX;
                                    float leftY = py - rightY;
                                    float red = color.red;
                                    float green = color.green;
                                    float blue = color.blue;
                                    float alpha = color.alpha;
                                    float leftZ = pz - rightZ;
                                    // The four vertices are centre - right - up, - right + up, +
                                    // right + up and + right - up, and their per-corner values run
                                    // (0,0), (0,1), (1,1), (1,0). The two triangles share the
                                    // i0-i2 diagonal.
                                    int i0 = buffer.addVertex(leftX - upX, leftY - upY, red, green, blue, alpha, 0.0F, 0.0F, 0.0F,
                                            0.0F, leftZ - upZ);
                                    int i1 = system.scratch.addVertex(leftX + upX, leftY + upY, color.red, color.green, color.blue, color.alpha, 0.0F,
                                            1.0F, 0.0F, 0.0F, leftZ + upZ);
                                    MeshBuffer buffer2 = system.scratch;
                                    float farX = px + rightX;
                                    float farY = py + rightY;
                                    float red2 = color.red;
                                    float green2 = color.green;
                                    float blue2 = color.blue;
                                    float alpha2 = color.alpha;
                                    float farZ = pz + rightZ;
                                    int i2 = buffer2.addVertex(farX + upX, farY + upY, red2, green2, blue2, alpha2, 1.0F, 1.0F, 0.0F,
                                            0.0F, farZ + upZ);
                                    int i3 = system.scratch.addVertex(farX - upX, farY - upY, color.red, color.green, color.blue, color.alpha, 1.0F,
                                            0.0F, 0.0F, 0.0F, farZ - upZ);
                                    mesh.addTriangle(i0, i1, i2);
                                    mesh.addTriangle(i2, i3, i0);
                                }
                                // Vertices are already in world space, so the identity model
                                // matrix is used. Each system is flushed on its own so its draw
                                // keeps its place in the sorted order.
                                RenderState.setBlendMode(0);
                                RenderState.drawBatch(system.scratch, RenderState.modelIdentity, RenderState.programFor(material), material,
                                        material != null ? material.getTexture("_MainTex") : null, 1.0F);
                                RenderState.flush();
                            }
                        }
                    }
                } else {
                    ((MeshRenderer) target).drawMesh();
                }
            }

            // Pooled commands drop their component references so they keep no objects alive
            // between frames; the pool keeps the RenderCommand objects.
            int pooled = cmds.size();
            for (int ri = 0; ri < pooled; ri++) {
                ((RenderCommand) cmds.get(ri)).component = null;
            }
            cmds.clear();
            RenderState.flush();
        }

        // overlay canvases
        GlContext gl4 = RenderState.gl;
        float sw = screenWidth;
        float sh = screenHeight;
        TaggedHolder ortho = orthoMatrix;
        // The orthographic matrix is rebuilt for overlays, and the batch is flushed before
        // switching to it, so overlays sit on top of the world pass in screen pixels.
        ProjectionMath.orthographic(0.0F, sw, 0.0F, sh, -1000.0F, 1000.0F, ortho);
        RenderState.flush();
        RenderState.currentMatrix = ortho;
        int overlayCount = rcanvases.size();
        for (int ci = 0; ci < overlayCount; ci++) {
            Canvas canvas = (Canvas) rcanvases.get(ci);
            if (canvas.getEffectiveRenderMode() == 0 && canvas.enabled) {
                // Passing -1 draws every queue of an overlay canvas in a single walk.
                renderCanvas(canvas, -1);
            }
        }

        // The root list is emptied so canvases are not held until the next frame's collection.
        rcanvases.clear();
        RenderState.endFrame();
    }

    /**
     * Returns the point in rt's local space as seen at the screen position. For overlay canvases,
     * screen coordinates go straight through the inverse world matrix and z is ignored. For other
     * canvases, a camera ray is built and intersected with rt's z = 0 plane; the result is null
     * when no camera is found or the ray is parallel to the plane.
     */
    public static Vector2 screenToCanvasPoint(RectTransform rt, float screenX, float screenY, Canvas canvas) {
        TaggedHolder world = rt.getWorldMatrix();
        // New matrix holders are allocated on every call, so this can be called outside
        // renderScene without touching the frame's shared matrices.
        TaggedHolder inv = new TaggedHolder((byte) 5);
        world.invertMatrix(inv);
        if (canvas.getEffectiveRenderMode() == 0) {
            float lx = inv.transformX(screenX, screenY, 0);
            float ly = inv.transformY(screenX, screenY, 0);
            float[] data = (float[]) inv.payload;
            float m2 = data[2];
            float m6 = data[6];
            float m10 = data[10];
            float m14 = data[14];
            return new Vector2(lx, ly);
        }
        Camera cam = canvas.worldCamera;
        if (cam == null) {
            ArrayList cameras = Camera.cameras;
            cam = CameraAccess.mainCamera();
            if (cam == null) {
                return null;
            }
        }

        TaggedHolder vp = new TaggedHolder((byte) 5);
        float aspect = screenWidth / screenHeight;
        TaggedHolder proj;
        // The orthographic projection uses orthographic_size as half the height and widens it by
        // the aspect ratio, the same ratio renderScene uses.
        if (cam.orthographic) {
            float hs = cam.orthographic_size;
            float negHs = -hs;
            float near = cam.near_clip_plane;
            float far = cam.far_clip_plane;
            proj = new TaggedHolder((byte) 5);
            ProjectionMath.orthographic(negHs * aspect, hs * aspect, negHs, hs, near, far, proj);
        } else {
            float fov = cam.fov;
            float near = cam.near_clip_plane;
            float far = cam.far_clip_plane;
            proj = new TaggedHolder((byte) 5);
            ProjectionMath.perspective(fov, aspect, near, far, proj);
        }

        TaggedHolder camWorld = new TaggedHolder((byte) 5);
        Vector3 camPos = cam.getTransform().getWorldPosition();
        Quaternion camRot = cam.getTransform().getWorldRotation();
        Vector3 one = new Vector3(1f, 1f, 1f);
        camWorld.setFromQuaternion(camPos.x, camPos.y, camPos.z, camRot, one);
        TaggedHolder glFlip = new TaggedHolder((byte) 5);
        // A scale of (1, 1, -1) at the origin mirrors z; the view matrix is this flip applied
        // after the inverse of the camera's world transform.
        glFlip.setFromQuaternion(0f, 0f, 0f, new Quaternion(0f, 0f, 0f, 1f), new Vector3(1f, 1f, -1f));
        TaggedHolder view = new TaggedHolder((byte) 5);
        TaggedHolder camWorldInv = new TaggedHolder((byte) 5);
        camWorld.invertMatrix(camWorldInv);
        view.multiplyMatrices(glFlip, camWorldInv);
        vp.multiplyMatrices(proj, view);
        TaggedHolder vpInv = new TaggedHolder((byte) 5);
        vp.invertMatrix(vpInv);

        // screen to normalized device coordinates
        float nx = screenX / screenWidth * 2f - 1f;
        float ny = screenY / screenHeight * 2f - 1f;

        // unproject near and far planes
        Vector3 nearPt = unprojectPoint(vpInv, nx, ny, -1f);
        Vector3 farPt = unprojectPoint(vpInv, nx, ny, 1f);

        // transform both points to local space
        Vector3 localNear = inv.transformPoint(nearPt);
        Vector3 localFar = inv.transformPoint(farPt);

        // intersect the ray with the canvas plane z = 0
        float dz = localFar.z - localNear.z;
        // Rays nearly parallel to the canvas plane return null rather than dividing by a tiny
        // value.
        if (Math.abs(dz) < 1e-6f) return null;
        // t is where the ray crosses z = 0; for example, near z = -2 and far z = 8 give t = 0.2.
        float t = -localNear.z / dz;
        float nearX = localNear.x;
        float wx = MathUtils.interpolate(localFar.x, nearX, t, nearX);
        float nearY = localNear.y;
        float wy = MathUtils.interpolate(localFar.y, nearY, t, nearY);
        return new Vector2(wx, wy);
    }

    /**
     * Fills result with canvases that are active in the hierarchy and whose parent has no canvas
     * according to CanvasUtils.findCanvas, then sorts them with canvasComparator. The list is
     * cleared first, so the previous contents are replaced.
     */
    public static void collectRootCanvases(ArrayList result) {
        result.clear();
        ArrayList canvases = Canvas.canvases;
        int i = 0;
        int c = canvases.size();
        for (; i < c;) {
            Canvas canvas = (Canvas) canvases.get(i);
            // enabled state is not checked here; only active root canvases are collected
            if (canvas.getGameObject().isActiveInHierarchy()){
                Transform parent = canvas.getTransform().parent;
                if ((parent != null ? CanvasUtils.findCanvas(parent.getGameObject()) : null) == null) result.add(canvas);
            }
            i++;
        }
        Sorting.sort(result, canvasComparator);
    }

    /**
     * Multiplies (nx, ny, ndcDepth, 1) by the inverse matrix, with elements 3, 7, 11 and 15
     * forming the w row, then divides by w to return to world space.
     */
    public static Vector3 unprojectPoint(TaggedHolder inv, float nx, float ny, float ndcDepth) {
        float[] b = (float[]) inv.payload;
        float w = b[3] * nx + b[7] * ny + b[11] * ndcDepth + b[15];
        float wx = (b[0] * nx + b[4] * ny + b[8] * ndcDepth + b[12]) / w;
        float wy = (b[1] * nx + b[5] * ny + b[9] * ndcDepth + b[13]) / w;
        float wz = (b[2] * nx + b[6] * ny + b[10] * ndcDepth + b[14]) / w;
        return new Vector3(wx, wy, wz);
    }

    /** Collects the distinct render queues of the enabled graphics below t into stencilRefs, sorted ascending. */
    public static void collectStencilRefs(Transform t) {
        GameObject g = t.getGameObject();
        // An inactive object prunes its whole subtree.
        if (!g.activeSelf) return;
        ArrayList cs = g.components;
        int count = cs.size();
        int i = 0;
        for (; i < count;) {
            Component comp = (Component) cs.get(i);
            // Every enabled Graphic on the object counts here, not only the first as in
            // renderTransformTree. The queue rule is the same: 3000 without a material, or the
            // shader queue when the material's value is negative.
            if (comp instanceof Graphic && ((Graphic) comp).enabled) {
                Graphic graphic = (Graphic) comp;
                Material gMat = graphic.material;
                int queue = gMat != null ? gMat.renderQueue : 3000;
                if (queue < 0) queue = gMat.shaderRenderQueue;
                int si = 0;
                while (true) {
                    int refCount = CanvasRenderer.stencilCount;
                    if (si < refCount) {
                        int ref = CanvasRenderer.stencilRefs[si];
                        // An insertion step: it moves past smaller queues, stops on an equal one
                        // so duplicates are not added, and otherwise inserts at si. For example,
                        // [2000, 3000] with 2500 becomes [2000, 2500, 3000].
                        if (ref < queue) {
                            ++si;
                            continue;
                        }
                        if (ref == queue) break;
                    }
                    int[] refs = CanvasRenderer.stencilRefs;
                    if (refCount == refs.length) {
                        // Capacity doubles only when every slot is used; for example, 4 becomes 8,
                        // and the existing entries are copied.
                        refs = Arrays.copyOf(refs, refCount << 1);
                        CanvasRenderer.stencilRefs = refs;
                    }
                    // Moves the tail one slot right to open position si, keeping the array sorted.
                    System.arraycopy(refs, si, refs, si + 1, CanvasRenderer.stencilCount - si);
                    CanvasRenderer.stencilRefs[si] = queue;
                    CanvasRenderer.stencilCount++;
                    break;
                }
            }
            ++i;
        }
        ArrayList ts = t.children;
        int cnt = ts.size();
        int childIndex = 0;
        // Children are visited even when this object has no enabled graphic.
        for (; childIndex < cnt;) {
            Transform child = (Transform) ts.get(childIndex);
            CanvasRenderer.collectStencilRefs(child);
            ++childIndex;
        }
    }
}
