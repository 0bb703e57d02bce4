/*
 * An implementation receives the program just bound and sets its own uniforms on it.
 */
package unnamed;

/** A per-program hook that sets extra uniforms when RenderState binds the program. */
public interface PipelineInfo {
    void invoke(ShaderProgram program);
}
