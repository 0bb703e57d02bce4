package unnamed;

/** The pipeline hook a ShaderProgram holds (see PipelineInfo). */
public interface RenderPipeline extends PipelineInfo {
}
