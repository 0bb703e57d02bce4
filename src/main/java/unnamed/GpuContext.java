/*
 * Describes itself with a fixed string and holds no state.
 */
package unnamed;

/** Stand-in for the renderer's GPU context: there is no GL surface here, so it only describes itself. */
public class GpuContext {
    public String describe() {
        return "no GPU (stand-in)";
    }
}
