/*
 * Keeps global OpenGL ES render state and batches geometry. drawBatch transforms mesh vertices
 * into the shared GlContext buffers and appends offset indices while program, material and texture
 * stay the same; every state setter, and any change of those three, first calls applyProgram,
 * which binds the program, sets uniforms and textures, and records or issues one draw of the
 * pending indices. flush ends a frame: it draws what is left, replays the recording only when it
 * differs from the previous frame, swaps buffers and runs deferred texture deletes. Uploads and
 * render-target creation call GLES20 directly and set dirty so the next flush replays.
 */
package unnamed;

import android.opengl.GLES20;

import dranonor.engine.Material;
import dranonor.engine.RenderTexture;
import dranonor.engine.Texture;
import dranonor.engine.Texture2D;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public abstract class RenderState {
	public static int drawCount;
	public static byte cullFace;
	/**
	 * Number of indices queued by drawBatch since the last draw; zero means applyProgram has
	 * nothing to do.
	 */
	public static int pendingCount;
	/**
	 * Offset in the shared index buffer of the first pending index, set when a new batch begins.
	 */
	public static int batchStart;
	public static Material currentMaterial;
	public static Texture currentTexture;
	public static ShaderProgram currentProgram;
	public static int stencilRef;
	public static short stencilMask = (short) 0x1E00;
	public static boolean depthWrite = true;
	public static int pendingFlag;
	/**
	 * Its payload is the 16-float matrix applyProgram sends to each program's mainTexLocation
	 * uniform.
	 */
	public static TaggedHolder currentMatrix = new TaggedHolder((byte) 5);
	public static final HashMap programsByName = new HashMap();
	public static float tintR;
	public static float tintG;
	public static float tintB;
	public static float tintA;
	public static boolean tintEnabled;
	public static boolean premultiplied;
	public static GlContext recorder;
	public static GlContext gl;

	public static final Vector3 upVector = new Vector3(0.f, 1.f, 0.f);
	public static final Color clearColor = new Color(0.f, 0.f, 0.f, 1.f);
	public static final Color opaqueBlack = new Color(0.f, 0.f, 0.f, 1.f);
	public static final Vector3 zeroVector = new Vector3();
	public static int reservedX;
	public static int reservedY;
	public static int reservedZ;
	public static int reservedW;
	public static ShaderProgram shadowProgram;
	public static Texture2D defaultTexture;
	public static ShaderProgram fallbackProgram;
	public static ShaderProgram uiProgram;
	public static ByteBuffer scratchBuffer = ByteBuffer.allocateDirect(0);
	/**
	 * Maps each uploaded texture or render target to its estimated size in bytes; deleteTexture
	 * removes the entry.
	 */
	public static final IdentityHashMap textureSizes = new IdentityHashMap();
	public static final TaggedHolder scratchMatrix = new TaggedHolder((byte) 5);
	public static final ArrayList programs = new ArrayList();
	/**
	 * Counts flushes; from the third flush on, each flush compiles the next queued program.
	 */
	public static int flushCounter;
	/**
	 * Index into programs of the next program flush considers compiling; it only grows.
	 */
	public static int nextQueued;
	public static int[] scratchInts;
	/** Vertex array bound at the start of a frame (0, the default). */
	public static int mesh;
	/** True while mask graphics are drawn into the stencil (colour writes off). */
	public static boolean maskMode;
	public static int currentBlendMode;
	public static boolean colorWrite = true;
	public static boolean scissorEnabled;
	public static int scissorX;
	public static int scissorY;
	public static int scissorWidth;
	public static int scissorHeight;
	/** Lighting inputs for lit materials, set per camera pass by CanvasRenderer. */
	public static final Vector3 cameraPosition = new Vector3();
	public static final Vector3 lightDirection = new Vector3(0.f, 0.f, 1.f);
	public static final Color lightColor = new Color(0.f, 0.f, 0.f, 1.f);
	public static final Color ambientColor = new Color(0.f, 0.f, 0.f, 1.f);
	public static final TaggedHolder modelIdentity = new TaggedHolder((byte) 5);
	/** Program for masked text quads; null until one is created (then the UI program is used). */
	public static ShaderProgram textMaskProgram;

	static {
		// Without a GL surface the recorder is the stand-in context: it keeps state and draws nothing.
		gl = recorder = new GlContext(new GlApi());
		// Stand-in default UI program (vertex colour times _MainTex, alpha blended), so that
		// materials without a program of their own still go through the batch pipeline.
		uiProgram = createProgram("UI/Default",
			"in vec4 v_color; in vec2 v_uv;\nuniform sampler2D _MainTex;\n"
				+ "void main() { fragColor = texture(_MainTex, v_uv) * v_color; }\n",
			new HashMap(), new HashMap(), Arrays.asList("_MainTex"), 770, 771);
		textMaskProgram = uiProgram;
	}

	/** The program that draws text textures: the UI program. */
	public static ShaderProgram textureProgram() {
		return getUiProgram();
	}

	/** Sets the scissor box in pixels (enabled false turns it off); pending geometry is drawn first. */
	public static void setScissor(float minX, float minY, float maxX, float maxY, boolean enabled) {
		// Edges are rounded outward, e.g. minX 10.4 and maxX 20.2 give x 10 and width 21 - 10 =
		// 11; an inverted box gives width 0.
		int x = (int) Math.floor(minX);
		int y = (int) Math.floor(minY);
		int w = Math.max(0, (int) Math.ceil(maxX) - x);
		int h = Math.max(0, (int) Math.ceil(maxY) - y);
		// While off both before and after, coordinate changes are ignored and nothing is drawn
		// early.
		if (enabled == scissorEnabled && (!enabled || x == scissorX && y == scissorY && w == scissorWidth && h == scissorHeight)) return;
		applyProgram();
		scissorEnabled = enabled;
		scissorX = x;
		scissorY = y;
		scissorWidth = w;
		scissorHeight = h;
	}

	/** Blend mode 0 is alpha blending; pending geometry is drawn with the old mode first. */
	public static void setBlendMode(int mode) {
		if (mode == currentBlendMode) return;
		applyProgram();
		currentBlendMode = mode;
	}

	/** Ends the frame: draws what is pending and replays (flushes) the recorded frame. */
	public static void endFrame() {
		flush();
	}

	public static void createRenderTarget(RenderTexture rt) {
		// The new colour texture's GL name is kept in rt.depth, which upload and deleteTexture
		// test for zero.
		int colorTexture = rt.depth = gl.api.genTexture();
		gl.bindTexture(15, colorTexture);
		gl.texImage2D(null, rt.width, rt.height);
		gl.texParameters(9729, 9729, 33071);
		GlContext b = gl;
		int w = rt.width;
		int h = rt.height;
		int texture = rt.depth;
		// The GLES20 calls below bypass the recorder, so marking the context dirty makes the next
		// flush replay instead of skipping an unchanged frame.
		b.dirty = true;
		int GL_FRAMEBUFFER = 0x8D40;
		int GL_RENDERBUFFER = 0x8D41;
		// The API's scratch int array serves as the out-parameter for each generated name.
		int[] one = (int[]) b.api.scratch;
		GLES20.glGenFramebuffers(1, one, 0);
		int fbo = one[0];
		GLES20.glBindFramebuffer(GL_FRAMEBUFFER, fbo);
		GLES20.glFramebufferTexture2D(
			GL_FRAMEBUFFER,
			GLES20.GL_COLOR_ATTACHMENT0,
			GLES20.GL_TEXTURE_2D,
			texture,
			0
		);
		GLES20.glGenRenderbuffers(1, one, 0);
		int depthBuffer = one[0];
		GLES20.glBindRenderbuffer(GL_RENDERBUFFER, depthBuffer);
		int GL_DEPTH24_STENCIL8 = 0x88F0;
		int GL_DEPTH_STENCIL_ATTACHMENT = 0x821A;
		GLES20.glRenderbufferStorage(GL_RENDERBUFFER, GL_DEPTH24_STENCIL8, w, h);
		GLES20.glFramebufferRenderbuffer(
			GL_FRAMEBUFFER,
			GL_DEPTH_STENCIL_ATTACHMENT,
			GL_RENDERBUFFER,
			depthBuffer
		);
		// The framebuffer name is kept in rt.depth2.
		rt.depth2 = fbo;
		// Eight bytes per pixel in long arithmetic, e.g. 512x512 gives 2097152.
		long bytes = (long) rt.width * (long) rt.height << 3;
		textureSizes.put(rt, bytes);
	}

	public static void flush () {
		// Draws whatever drawBatch has queued so it is part of this frame.
		applyProgram();
		GlContext g = getRecorder();
		// From here on applyProgram and deleteTexture, which both test recording, act on GL
		// directly.
		g.recording = false;
		// The recorded frame is only replayed when it differs from the previous one
		boolean same = !g.dirty && g.commandCount == g.prevCommandCount && g.vertexCount == g.prevVertexCount
			&& g.indexCount == g.prevIndexCount && g.objectCount == g.prevObjectCount;
		// Commands and indices compare as ints, objects by reference and vertices by raw bits, so
		// -0 and 0 differ while identical NaNs match.
		if (same) {
			for (int i = 0, n = g.commandCount; same && i < n; i++)
				same = g.commands[i] == g.prevCommands[i];
			for (int i = 0, n = g.objectCount; same && i < n; i++)
				same = g.objects[i] == g.prevObjects[i];
			for (int i = 0, n = g.indexCount; same && i < n; i++)
				same = g.indices[i] == g.prevIndices[i];
			for (int i = 0, n = g.vertexCount; same && i < n; i++)
				same = Float.floatToRawIntBits(g.vertices[i]) == Float.floatToRawIntBits(g.prevVertices[i]);
		}
		// Cleared only after the check, so direct GL calls made since the last flush force exactly
		// one replay.
		g.dirty = false;

		if (!same) {
			g.execute(
				g.commands,
				g.commandCount,
				g.vertices,
				g.vertexCount,
				g.indices,
				g.indexCount,
				g.objects
			);
		}

		// The current buffers become the previous ones for the next comparison, and the old
		// previous arrays are reused for writing with their counts reset to zero.
		int[] tmpI = g.commands;
		g.commands = g.prevCommands;
		g.prevCommands = tmpI;
		g.prevCommandCount = g.commandCount;
		float[] tmpF = g.vertices;
		g.vertices = g.prevVertices;
		g.prevVertices = tmpF;
		g.prevVertexCount = g.vertexCount;
		int[] tmpU = g.indices;
		g.indices = g.prevIndices;
		g.prevIndices = tmpU;
		g.prevIndexCount = g.indexCount;
		g.commandCount = 0;
		g.vertexCount = 0;
		g.indexCount = 0;
		Object[] tmpX = g.objects;
		g.objects = g.prevObjects;
		g.prevObjects = tmpX;
		// The reused object array is emptied so it keeps no references from two frames ago.
		Arrays.fill(g.objects, 0, g.objects.length, null);
		g.prevObjectCount = g.objectCount;
		g.objectCount = 0;
		// Texture names queued by deleteTexture during recording are deleted only after the replay
		// above.
		for (int i = 0, n = g.pendingDeleteCount; i < n; i++) {
			g.api.deleteTexture(g.pendingDeletes[i]);
		}
		g.pendingDeleteCount = 0;
		g.changed = !same;
		// Compile at most one queued program per flush
		if (++flushCounter > 2) {
			ShaderProgram p;
			do {
				if (nextQueued >= programs.size()) return;
				p = (ShaderProgram) programs.get(nextQueued++);
			} while (p.programId != 0 || p.buildFailed);
			p.compile();
		}
	}

	public static void upload(Texture tex) {
		if (tex instanceof Texture2D) {
			// Only textures without a GL name, or marked readable, are uploaded; ensureLoaded may
			// fill pixels or mipmap data first.
			if (tex.depth == 0 || tex.readable) {
				Texture2D t2d = (Texture2D) tex;
				t2d.ensureLoaded();
				if (tex.readable || tex.depth == 0) {
					MipmapChain mip = t2d.mipmapData;
					// Precompressed mip levels take priority over raw pixels.
					if (mip != null) {
						long perfT0 = System.nanoTime();
						try {
							int glId = t2d.depth;
							if (glId == 0) {
								glId = gl.api.genTexture();
								t2d.depth = glId;
							}
							gl.bindTexture(15, glId);
							int[] offsets = mip.offsets;
							int[] sizes = mip.sizes;
							// The largest level is found first so ensureScratchBuffer grows at
							// most once here; each call clears the buffer before the next level is
							// copied in.
							int maxSize = 0;
							for (int i = 0, len = offsets.length; i < len; i++)
								maxSize = Math.max(maxSize, sizes[i]);
							for (int i = 0, n = offsets.length; i < n; i++) {
								ByteBuffer buf = ensureScratchBuffer(maxSize);
								buf.put(mip.data, offsets[i], sizes[i]);
								((Buffer) buf).flip();
								GlContext g = gl;
								int format = mip.format;
								int w = mip.widths[i];
								int h = mip.heights[i];
								g.dirty = true;
								// Level i is uploaded with its own width and height; this direct
								// call is why dirty is set.
								GLES20.glCompressedTexImage2D(GLES20.GL_TEXTURE_2D, i, format, w, h, 0, buf.remaining(), buf);
							}
							// With a single level the texture gets non-mipmap filtering.
							boolean filtered = offsets.length > 1;
							int GL_TEXTURE_MAX_LEVEL = 0x813D;
							GlContext g = gl;
							int maxLevel = offsets.length - 1;
							g.dirty = true;
							// Caps sampling at the last uploaded level, e.g. three levels give a
							// maximum level of 2.
							GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GL_TEXTURE_MAX_LEVEL, maxLevel);
							int total = 0;
							for (int i = 0, n = sizes.length; i < n; i++) total += sizes[i];
							// timestamp receives the summed compressed byte size, which is also
							// the recorded size.
							long bytes = t2d.timestamp = total;
							textureSizes.put(t2d, bytes);
							t2d.mipmapData = null;
							t2d.releaseMemory();
							applyTextureFilter(t2d, filtered);
							// Clearing readable makes later calls skip this texture while its GL
							// name is non-zero.
							t2d.readable = false;
						}
						finally {
							UploadStats.uploadNanos.addAndGet(System.nanoTime() - perfT0);
							UploadStats.uploadCount.incrementAndGet();
						}
						return;
					}
					// Without mipmap data the raw pixels are uploaded; with neither, nothing is
					// uploaded and depth stays 0.
					byte[] pixels = t2d.pixels;
					if (pixels != null) {
						uploadBytes(t2d, pixels, pixels.length);
						return;
					}
				}
			}
		}
		else if (tex instanceof RenderTexture && tex.depth == 0) {
			// Render textures get a framebuffer only once, while depth is still zero.
			createRenderTarget((RenderTexture) tex);
		}
	}

	public static void applyProgram () {
		// With nothing queued the state setters pay no cost, since they all call this first.
		if (pendingCount == 0) return;
		ShaderProgram prog = currentProgram;
		if (prog == null) return;
		prog.compile();
		// A failed program falls back to the UI program; if that also fails, the pending indices
		// are dropped without drawing.
		if (prog.buildFailed) {
			if (prog == getUiProgram()) {
				pendingCount = 0;
				return;
			}
			prog = getUiProgram();
			prog.compile();
			if (prog.buildFailed) {
				pendingCount = 0;
				return;
			}
		}
		GlContext g = gl;
		int program = prog.programId;
		// While recording, opcode 2 with the program id is appended instead of a GL call.
		if (g.recording) g.recordInt(2, program);
		else GLES20.glUseProgram(program);
		int loc = prog.mainTexLocation;
		if (loc >= 0) {
			// The location held in mainTexLocation receives the 4x4 currentMatrix as a matrix
			// uniform.
			float[] matrix = (float[]) currentMatrix.payload;
			if (!g.recording) {
				g.api.uniformMatrix4(matrix, loc);
			}
			else {
				// Eighteen ints: opcode 7, the location, then the 16 matrix floats as raw bits.
				g.ensureCommandCapacity(18);
				g.commands[g.commandCount++] = 7;
				g.commands[g.commandCount++] = loc;
				for (int i = 0; i < 16; i++) {
					g.commands[g.commandCount++] = Float.floatToRawIntBits(matrix[i]);
				}
			}
		}
		loc = prog.timeLocation;
		if (loc >= 0) {
			g.uniform1f(loc, Time.deltaTime);
		}
		loc = prog.clipOnLocation;
		if (loc >= 0) {
			// The clip uniforms carry the tint state: clipOnLocation gets tintEnabled as 0 or 1,
			// clipRectLocation the tint colour.
			g.uniform1i(
				loc,
				tintEnabled ? 1 : 0
			);
		}
		loc = prog.clipRectLocation;
		if (loc >= 0) {
			g.uniform4f(
				loc,
				tintR,
				tintG,
				tintB,
				tintA
			);
		}
		loc = prog.alphaClipLocation;
		if (loc >= 0) {
			// alphaClipLocation gets premultiplied as 0 or 1.
			g.uniform1i(
				loc,
				premultiplied ? 1 : 0
			);
		}
		GlContext g2 = gl;
		Material mat = currentMaterial;
		Texture matTex = currentTexture;
		String[] texNames = prog.attributeNames;
		int[] texLocs = prog.textureLocations;
		int[] fLocs = prog.uniformLocations;
		// Each float uniform takes the material's value under the matching uniform name, else the
		// program's default.
		for (int i = 0, n = fLocs.length; i < n; i++) {
			loc = fLocs[i];
			if (loc < 0) continue;
			Float v;
			float fv;
			if (mat != null && (v = (Float) mat.floats.get(prog.uniformNames[i])) != null) {
				fv = v;
			}
			else {
				fv = prog.uniformDefaults[i];
			}
			g2.uniform1f(
				loc,
				fv
			);
		}
		// textureLocations here receive vec4 colours, from the material by texture name or else
		// from textureBindings.
		for (int i = 0, n = texLocs.length; i < n; i++) {
			loc = texLocs[i];
			if (loc < 0) continue;
			Color c;
			if (mat == null || (c = (Color) mat.colors.get(prog.textureNames[i])) == null) {
				c = prog.textureBindings[i];
			}
			g2.uniform4f(
				loc,
				c.r,
				c.g,
				c.b,
				c.a
			);
		}
		// Texture unit i serves attributeNames[i]; _MainTex prefers currentTexture over the
		// material's own texture.
		for (int i = 0, n = texNames.length;
		i < n;
		i++) {
			String pName = texNames[i];
			Texture tex;
			if ("_MainTex".equals(pName)) {
				tex = matTex != null ? matTex : mat == null ? null : mat.getTexture(pName);
			}
			else {
				tex = mat == null ? null : mat.getTexture(pName);
			}
			if (tex == null) {
				// With no texture, a shared 1x1 texture of four 0xFF bytes is made once, cached in
				// defaultTexture and reused.
				tex = defaultTexture;
				if (tex == null) {
					Texture2D t2d = new Texture2D(1, 1, true);
					tex = t2d;
					t2d.pixels
						= new byte[] {
							-1,
							-1,
							-1,
							-1
						};
					tex.mipMap = false;
					defaultTexture = t2d;
				}
			}
			// Uploading first makes sure the texture has a GL name before it is bound.
			upload(tex);
			GlContext g3 = gl;
			g3.bindTexture(
				i,
				tex.depth
			);
			// Each attribute location gets a vec4 from the material's vectors under the same name,
			// defaulting to (1, 1, 0, 0).
			int loc2 = prog.attributeLocations[i];
			if (loc2 >= 0) {
				float[] vec = mat != null ? (float[]) mat
									.vectors
									.get(pName)
					: null;
				g2.uniform4f(
					loc2,
					vec != null
						? vec[0]
						: 1.f,
					vec != null
						? vec[1]
						: 1.f,
					vec != null
						? vec[2]
						: 0.f,
					vec != null
						? vec[3]
						: 0.f
				);
			}
		}
		PipelineInfo pInfo = prog.pipeline;
		if (pInfo != null) pInfo.invoke(prog);
		GlContext g4 = gl;
		// vertexStride and fragmentStride are passed as the source and destination blend factors.
		int m = prog.vertexStride,
			r = prog.fragmentStride;
		if (
			g4.recording
		) g4.recordInts(
			12,
			m,
			r
		);
		else GLES20.glBlendFunc(m, r);
		// Cleared here so the pending indices are drawn exactly once.
		int cnt = pendingCount;
		pendingCount = 0;
		GlContext g5 = gl;
		int start = batchStart;
		GlApi api = g5.api;
		// While recording, opcode 10 with the index count and start is appended and the buffers
		// keep their contents for flush to compare; the direct path uploads the buffers, draws and
		// empties them.
		if (g5.recording) {
			g5.recordInts(10, cnt, start);
		}
		else {
			int[] layout = g5.attribLayout;
			if (layout != null) api.bindAttribLayout(layout);
			api.uploadGeometry(g5.vertices, g5.vertexCount, g5.indices, g5.indexCount);
			api.drawElements(cnt, start);
			g5.vertexCount = 0;
			g5.indexCount = 0;
		}
		drawCount++;
	}

	public static GlContext getRecorder () {
		return recorder;
	}

	public static ShaderProgram getUiProgram () {
		return uiProgram;
	}

	/**
	 * The program is registered by id, replacing any earlier map entry with that id, and appended
	 * to the list flush compiles from.
	 */
	public static ShaderProgram createProgram(
		String id,
		String source,
		Map floats,
		Map colors,
		List textures,
		int blendSrc,
		int blendDst) {
		ShaderProgram prog = new ShaderProgram(
			id,
			source,
			floats,
			colors,
			textures,
			blendSrc,
			blendDst
		);
		programsByName.put(id, prog);
		programs.add(prog);
		return prog;
	}

	public static ShaderProgram programFor(Material mat) {
		if (mat != null) {
			// Lookup by the material's name; a null material or unknown name yields the UI
			// program.
			ShaderProgram p = (ShaderProgram) programsByName
				.get(
					mat.name
				);
			if (p != null) return p;
		}
		return getUiProgram();
	}

	public static void deleteTexture(Texture t) {
		int id = t.depth;
		if (id != 0) {
			GlContext g = gl;
			// While recording, the name is queued and deleted by flush after replay.
			if (!g.recording) {
				g.api.deleteTexture(id);
			}
			else {
				int n = g.pendingDeleteCount;
				int[] pending = g.pendingDeletes;
				if (n == pending.length) {
					// The queue grows by doubling when full.
					pending = Arrays.copyOf(pending, n << 1);
					g.pendingDeletes = pending;
				}
				pending[g.pendingDeleteCount++] = id;
			}
			// Zero marks the texture as needing a new GL name on its next upload.
			t.depth = 0;
		}
		textureSizes.remove(t);
	}

	public static void setTint(float r, float g, float b, float a2, boolean enabled) {
		// Skips the redundant case: same enabled flag and, when enabled, the same colour; colour
		// changes while disabled are ignored.
		if (
			enabled == tintEnabled && (
				!enabled ||
				r == tintR && g == tintG && b == tintB && a2 == tintA
			)
		) return;
		// Pending geometry is drawn with the old tint before the uniforms change.
		applyProgram();

		tintEnabled = enabled;
		tintR = r;
		tintG = g;
		tintB = b;
		tintA = a2;
	}

	public static void setCullFace(int mode) {
		if (mode == cullFace) return;
		// Pending geometry is drawn with the old setting before the new one takes effect.
		applyProgram();

		cullFace = (byte) mode;
		gl.cullFace(mode);
	}

	public static void applyTextureFilter(Texture2D t2d, boolean hasMips) {
		FilterMode f = t2d.filterMode;
		FilterMode POINT = FilterMode.Point;
		// Point filtering uses 9728 for both min and mag; otherwise mag is 9729 and min is 9729
		// too unless the texture has mipmaps, where Trilinear picks 9987 and any other mode 9985.
		int min = f == POINT ? 9728
			: !hasMips ? 9729
			: f == FilterMode.Trilinear
			? 9987
			: 9985;
		GlContext g2 = gl;
		int mag = f == POINT ? 9728 : 9729;
		// Repeat wrap uses 10497, every other mode 33071.
		int wrap = t2d.wrapMode
			== WrapMode.Repeat
			? 10497
			: 33071;
		g2.texParameters(min, mag, wrap);
	}

	public static void setStencil(
		int ref,
		int mask,
		boolean depthW
	) {
		// Returns early only when ref, mask and depth write all match.
		if (
			ref == stencilRef && mask == stencilMask
			&& depthW == depthWrite
		) return;
		applyProgram();
		stencilRef = ref;
		stencilMask = (short) mask;
		depthWrite = depthW;
		GlContext g = gl;
		// Pending geometry was drawn above; then the stencil test takes the new ref and mask, and
		// depth writes follow depthW.
		g.stencilFunc(
			514,
			ref,
			mask
		);
		gl.depthMask(depthW);
	}

	public static void drawBatch(
		MeshBuffer buf,
		TaggedHolder m,
		ShaderProgram prog,
		Material mat,
		Texture tex,
		float alpha
	) {
		int vertexCount = buf.vertexCount;
		int indexCount = buf.indexCount;

		// Empty meshes are skipped before any state change.
		if (
			vertexCount == 0 || indexCount == 0
		) return;

		// Changing program, material or texture draws the pending batch first, since one draw uses
		// a single set of them.
		if (
			prog != currentProgram || mat != currentMaterial || tex != currentTexture
		) {
			applyProgram();

			currentProgram = prog;
			currentMaterial = mat;
			currentTexture = tex;
		}

		GlContext g = getRecorder();

		// Each vertex takes 11 floats
		int need = g.vertexCount + vertexCount * 11;
		// Buffers grow to double size or to exactly what is needed, whichever is larger.
		if (need > g.vertices.length) {
			g.vertices = Arrays.copyOf(
				g.vertices,
				Math.max(
					g.vertices.length << 1,
					need
				)
			);
		}
		need = g.indexCount + indexCount;
		if (need > g.indices.length) {
			g.indices = Arrays.copyOf(g.indices,
			Math.max(g.indices.length << 1,
			need
			));
		}
		// A new batch starts at the current end of the index buffer.
		if (pendingCount == 0) batchStart = g.indexCount;

		float[] src = (float[]) buf.vertices;
		float[] dst = g.vertices;
		int vP = g.vertexCount;
		// Index of the first appended vertex, e.g. 33 floats already stored gives 3, so source
		// index 0 becomes 3.
		int baseVertex = vP / 11;
		float[] mm = (float[]) m.payload;

		// The matrix is read column-major: x' = mm[0]x + mm[4]y + mm[8]z + mm[12], with mm[1],
		// mm[5], mm[9], mm[13] for y' and mm[2], mm[6], mm[10], mm[14] for z'; the fourth row is
		// not used.
		float r00 = mm[0],
		r01 = mm[1],
		r02 = mm[2],
		r10 = mm[4],
		r11 = mm[5],
		r12 = mm[6],
		r20 = mm[8],
		r21 = mm[9],
		r22 = mm[10],
		t0 = mm[12],
		t1 = mm[13],
		t2 = mm[14];

		int s = 0;
		for (int i = 0; i < vertexCount; i++) {
			float sx = src[s],
					sy = src[s + 1];
			float sz = src[s + 2];
			dst[vP] = r20 * sz + (r10 * sy + r00 * sx) + t0;
			dst[vP + 1] = r21 * sz + (r11 * sy + r01 * sx) + t1;
			dst[vP + 2] = sz * r22 + (sy * r12 + sx * r02) + t2;
			// Floats 3 to 10 are copied, with float 6 scaled by alpha.
			dst[vP + 3] = src[s + 3];
			dst[vP + 4] = src[s + 4];
			dst[vP + 5] = src[s + 5];
			dst[vP + 6] = src[s + 6] * alpha;
			dst[vP + 7] = src[s + 7];
			dst[vP + 8] = src[s + 8];
			dst[vP + 9] = src[s + 9];
			dst[vP + 10] = src[s + 10];
			s += 11;
			vP += 11;
		}
		g.vertexCount = vP;

		int[] is = (int[]) buf.indices;
		int[] dstIndices = g.indices;
		int iP = g.indexCount;

		for (int i = 0; i < indexCount; i++, iP++) {
			dstIndices[iP] = is[i] + baseVertex;
		}
		g.indexCount = iP;
		// pendingCount grows by the mesh's index count, so several meshes share one draw.
		pendingCount += indexCount;
	}

	/**
	 * The finally block records time and count even when the upload throws.
	 */
	public static void uploadBytes(Texture2D tex, byte[] data, int length) {
		long perfT0 = System.nanoTime();
		try {
			uploadTexture(tex, data, length);
		}
		finally {
			UploadStats.uploadNanos.addAndGet(System.nanoTime() - perfT0);
			UploadStats.uploadCount.incrementAndGet();
		}
	}

	public static ByteBuffer ensureScratchBuffer(int size) {
		// Capacity grows to a power of two, e.g. size 1000 gives 1024 and 1024 stays 1024; the
		// buffer is shared and cleared on every call, so callers write from position 0 and a later
		// call overwrites what an earlier caller got.
		if (
			scratchBuffer.capacity()
			< size
		) {
			// Grow to the next power of two that holds size
			scratchBuffer = ByteBuffer.allocateDirect(
					Math.max(size, Integer.highestOneBit(size - 1) << 1))
					.order(
						ByteOrder.nativeOrder()
					);
		}
		((Buffer) scratchBuffer).clear();
		return scratchBuffer;
	}

	public static void uploadTexture(Texture2D t2, byte[] data, int length) {
		int glId = t2.depth;
		if (
			glId == 0
		) {
			glId = gl.api.genTexture();
			t2.depth = glId;
		}
		gl.bindTexture(
			15,
			glId
		);
		ByteBuffer bb = ensureScratchBuffer(length);
		bb.put(data, 0, length);
		((Buffer) bb).flip();

		// Non-positive source dimensions fall back to the texture's width and height.
		int texW = t2.sourceWidth;
		int texH = t2.sourceHeight;
		if (texW <= 0) texW = t2.width;
		if (texH <= 0) texH = t2.height;
		boolean isAlpha = t2.pixelFormat
			== PixelFormat.Alpha8;
		// Alpha8 data is sent straight to GLES20 as one red byte per pixel, with unpack alignment
		// 1 so rows whose width is not a multiple of 4 are read unpadded.
		if (
			isAlpha
		) {
			gl.dirty = true;
			int GL_UNPACK_ALIGNMENT = 0xCF5;
			int GL_RED = 0x1903;
			int GL_UNSIGNED_BYTE = 0x1401;
			int GL_R8 = 0x8229;
			GLES20.glPixelStorei(GL_UNPACK_ALIGNMENT, 1);
			GLES20.glTexImage2D(
				GLES20.GL_TEXTURE_2D,
				0,
				GL_R8,
				texW,
				texH,
				0,
				GL_RED,
				GL_UNSIGNED_BYTE,
				bb
			);
		}
		else {
			gl.texImage2D(
				bb,
				texW,
				texH
			);
		}
		// Pixels can be reloaded from one of these sources, so the copy is dropped
		if (
			t2.fileName != null || t2.rawBytes != null || t2.callback != null
		) t2.pixels = null;
		t2.releaseMemory();
		boolean mipMap = t2.mipMap;
		if (
			mipMap
		) {
			// Mipmap generation also bypasses the recorder, hence dirty.
			gl.dirty = true;
			GLES20.glGenerateMipmap(
				GLES20.GL_TEXTURE_2D
			);
		}
		// Bytes per pixel times area, times 4/3 with mipmaps; e.g. 256x256 RGBA gives 262144, or
		// 349525 with mipmaps.
		long estimatedBytes = (long) texW
			* texH
			* (isAlpha ? 1 : 4)
			* (mipMap ? 4 : 3)
			/ 3L;
		t2.timestamp
			= estimatedBytes;
		textureSizes
		.put(
			t2,
			estimatedBytes
		);
		applyTextureFilter(
			t2,
			mipMap
		);
		// As in upload, clearing readable stops further uploads while the GL name exists.
		t2.readable = false;
	}

}
