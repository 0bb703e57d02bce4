/*
 * Wraps one GLSL ES 3.00 program. The constructor splits the uniform, texture and attribute inputs
 * into parallel name, value and location arrays. compile lazily adds fixed headers, links through
 * ShaderCompiler and fills the location arrays. Only one real attempt is made: success stores a
 * nonzero programId, failure sets buildFailed, and both drop the source strings.
 * getUniformLocation caches lookups by name, compiling on its first miss and caching -1 when no
 * program exists.
 */
package unnamed;

import android.opengl.GLES20;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ShaderProgram {
    public RenderPipeline pipeline;
    public final String name;
    /**
     * Body text appended after the header that compile builds; it uses a_pos, a_col, a_uv and
     * u_MVP, which only that header declares.
     */
    public String vertexSource;
    public String fragmentSource;
    public final Map uniformDefaultsByName;
    public final Map textureBindingsByName;
    public final List attributeNameList;
    /**
     * Both strides are truncated to short, so for example 70000 is stored as 4464.
     */
    public final short vertexStride;
    public final short fragmentStride;
    public final String[] uniformNames;
    public final float[] uniformDefaults;
    /**
     * Entry i belongs to uniformNames[i] and uniformDefaults[i]; the same pairing holds for the
     * texture and attribute arrays.
     */
    public final int[] uniformLocations;
    public final String[] textureNames;
    public final Color[] textureBindings;
    public int mainTexLocation;
    public final int[] textureLocations;
    public final String[] attributeNames;
    public final int[] attributeLocations;
    public int timeLocation;
    public int clipRectLocation;
    public int clipOnLocation;
    public int alphaClipLocation;
    public final HashMap uniformLocationCache;
    public int programId;
    /**
     * Once true, compile never tries again, even though the sources are gone.
     */
    public boolean buildFailed;

    public ShaderProgram(String name, String fragmentSource, Map uniformDefaultsByName,
                         Map textureBindingsByName, List attributeNameList, int vertexStride, int fragmentStride) {
        this.name = name;
        this.vertexSource = "\nout vec4 v_color; out vec2 v_uv; out vec3 v_world;\nuniform vec4 _MainTex_ST;\nuniform vec4 _Color;\nvoid main() {\n"
                + "    v_world = a_pos;\n" + "    gl_Position = u_MVP * vec4(a_pos, 1.0);\n" + "    v_color = a_col;\n"
                + "    v_uv = a_uv;\n" + "}\n";
        this.fragmentSource = fragmentSource;
        this.uniformDefaultsByName = uniformDefaultsByName;
        this.textureBindingsByName = textureBindingsByName;
        this.attributeNameList = attributeNameList;
        this.vertexStride = (short) vertexStride;
        this.fragmentStride = (short) fragmentStride;

        // Names are snapshotted once in the map's iteration order, and every parallel array
        // follows that order. Each value must be a Number, or the cast fails.
        Object[] uniformKeys = uniformDefaultsByName.keySet().toArray(new String[0]);
        this.uniformNames = (String[]) uniformKeys;

        float[] uniformDefaults = new float[uniformKeys.length];
        for (int i = 0; i < uniformKeys.length; i++) {
            uniformDefaults[i] = ((Number) MapBuildersKt.getOrFail(uniformKeys[i], uniformDefaultsByName)).floatValue();
        }
        this.uniformDefaults = uniformDefaults;
        this.uniformLocations = new int[uniformKeys.length];

        Object[] textureKeys = textureBindingsByName.keySet().toArray(new String[0]);
        this.textureNames = (String[]) textureKeys;

        Color[] textures = new Color[textureKeys.length];
        // Values are stored into a Color array, so a value that is not a Color throws
        // ArrayStoreException.
        for (int i = 0; i < textureKeys.length; i++) {
            ((Object[]) textures)[i] = MapBuildersKt.getOrFail(textureKeys[i], textureBindingsByName);
        }
        this.textureBindings = textures;
        this.textureLocations = new int[textureKeys.length];

        // List order matters: each attribute's index becomes its texture unit in compile.
        Object[] attributeArray = attributeNameList.toArray(new String[0]);
        this.attributeNames = (String[]) attributeArray;
        this.attributeLocations = new int[attributeArray.length];

        // -1 marks an unresolved location, the same value GL returns for a name it cannot find.
        this.mainTexLocation = -1;
        this.timeLocation = -1;
        this.clipRectLocation = -1;
        this.clipOnLocation = -1;
        this.alphaClipLocation = -1;

        this.uniformLocationCache = new HashMap();
    }

    public final void compile() {
        // Makes repeated calls cheap: nothing happens once the program has been linked or has
        // failed.
        if (this.programId != 0 || this.buildFailed) {
            return;
        }
        AssetPlatform platform = AssetLoader.getPlatform();
        GpuContext compiler = platform != null ? platform.compiler : null;

        int linkedProgram;
        try {
            HashMap cache = ShaderCompiler.cache;
            // The header comes first because #version must open the shader. It fixes attribute
            // locations 0–3 and the uniforms the bodies rely on.
            String vertex = "#version 300 es\n" + "precision highp float;\n" + "precision highp int;\n"
                    + "precision highp sampler2D;\n" + "\n" + "layout(location=0) in vec3 a_pos;\n"
                    + "layout(location=1) in vec4 a_col;\n" + "layout(location=2) in vec2 a_uv;\n"
                    + "layout(location=3) in vec2 a_uv2;\n" + "uniform mat4 u_MVP;\n" + this.vertexSource;
            String fragment = "#version 300 es\n" + "precision highp float;\n" + "precision highp int;\n"
                    + "precision highp sampler2D;\n" + "\n" + "out vec4 fragColor;\n" + "uniform float _TimeY;\n"
                    + "uniform vec4 _ClipRect;\n" + "uniform int u_clipOn;\n" + "uniform int u_alphaClip;\n"
                    + this.fragmentSource;
            System.nanoTime();
            try {
                linkedProgram = ShaderCompiler.link(compiler, vertex, fragment);
            } finally {
                System.nanoTime();
            }
            this.programId = linkedProgram;
        } catch (Throwable error) {
            this.programId = 0;
            linkedProgram = 0;
        }
        // The sources are dropped after every attempt, so rebuilding is impossible; the guard at
        // the top keeps compile from trying.
        this.vertexSource = null;
        this.fragmentSource = null;

        if (linkedProgram == 0) {
            this.buildFailed = true;
            // The GPU description is cut to 120 characters; without a compiler it reads "null".
            String details = StringSearch.truncate(120, String.valueOf(compiler != null ? compiler.describe() : null));
            ChainUtils.logError("Shader '" + this.name + "' could not be built on this GPU (" + details
                    + "); drawing with the default shader instead");
        } else {
            // The program must be current before glUniform1i, because that call sets values on the
            // current program.
            GLES20.glUseProgram(linkedProgram);
            String[] uniformNames = this.uniformNames;
            for (int index = 0; index < uniformNames.length; index++) {
                int location = GLES20.glGetUniformLocation(this.programId, uniformNames[index]);
                this.uniformLocations[index] = location;
            }
            String[] textureNames = this.textureNames;
            for (int index = 0; index < textureNames.length; index++) {
                int location = GLES20.glGetUniformLocation(this.programId, textureNames[index]);
                this.textureLocations[index] = location;
            }

            // bind each sampler to the texture unit of the same index
            for (int index = 0; index < this.attributeNames.length; index++) {
                String attributeName = this.attributeNames[index];
                int uniformLocation = GLES20.glGetUniformLocation(this.programId, attributeName);
                // Names that the program lacks return -1 and are skipped. The stored attribute
                // location is likewise a uniform lookup, giving -1 when the name is absent.
                if (uniformLocation >= 0) {
                    GLES20.glUniform1i(uniformLocation, index);
                }
                int attributeLocation = GLES20.glGetUniformLocation(this.programId, attributeName + "");
                this.attributeLocations[index] = attributeLocation;
            }

            this.mainTexLocation = GLES20.glGetUniformLocation(this.programId, "");
            // These names match uniforms that the fragment header always declares.
            this.timeLocation = GLES20.glGetUniformLocation(this.programId, "_TimeY");
            this.clipRectLocation = GLES20.glGetUniformLocation(this.programId, "_ClipRect");
            this.clipOnLocation = GLES20.glGetUniformLocation(this.programId, "");
            this.alphaClipLocation = GLES20.glGetUniformLocation(this.programId, "u_alphaClip");
        }
    }

    /**
     * Results are cached per name, -1 included, so a failed lookup is never repeated. For example,
     * if compile fails, the first call for "_Color" caches -1, and later calls return -1 without
     * touching GL.
     */
    public final int getUniformLocation(String name) {
        HashMap cache = this.uniformLocationCache;
        Object cached = cache.get(name);

        if (cached == null) {
            compile();
            if (this.programId == 0) {
                cached = -1;
            } else {
                AssetLoader.getPlatform();
                cached = GLES20.glGetUniformLocation(this.programId, name);
            }
            cache.put(name, cached);
        }
        return ((Number) cached).intValue();
    }
}
