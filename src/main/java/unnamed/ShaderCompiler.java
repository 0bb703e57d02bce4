package unnamed;

import java.util.HashMap;

/**
 * Stand-in for the shader compiler of the renderer: nothing is compiled; each link returns a new
 * program id from a counter, cached by source pair.
 */
public final class ShaderCompiler {
    public static final HashMap cache = new HashMap();
    private static int nextProgram = 1;

    private ShaderCompiler() {
    }

    public static int link(GpuContext context, String vertexSource, String fragmentSource) {
        String key = vertexSource + "\u0000" + fragmentSource;
        Integer id = (Integer) cache.get(key);
        if (id == null) {
            id = nextProgram++;
            cache.put(key, id);
        }
        return id;
    }
}
