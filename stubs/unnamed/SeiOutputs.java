// Stand-in for a renamed SDK internal (ExoPlayer SEI reader outputs): only what the app's code uses; it does nothing.
package unnamed;

public class SeiOutputs {
    public Object[] outputs = new SampleReader[0];
}
