/*
 * By default update runs applyTime and then evaluate, and apply runs applyTransform; evaluate and
 * applyTransform are empty, so a subclass that overrides none of the hooks does nothing.
 */
package unnamed;

/**
 * One track of a playing clip. Animation first calls {@link #update} on every track with the
 * sample time, then {@link #apply} on every track. Subclasses override the hook that suits them:
 * {@code update}/{@code applyTime}/{@code evaluate} to sample, {@code apply}/{@code applyTransform}
 * to write.
 */
public abstract class Animation2 {
    public void update(float time) {
        applyTime(time);
    }

    public void apply() {
        applyTransform();
    }

    public void applyTime(float time) {
        evaluate(time);
    }

    public void evaluate(float time) {
    }

    public void applyTransform() {
    }
}
