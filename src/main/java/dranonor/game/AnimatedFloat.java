/*
 * Eases a float from its current value to a target over a fixed duration measured by a stopwatch;
 * animateTo starts a run, and update, called repeatedly, recomputes value until the duration has
 * passed.
 */
package dranonor.game;

import unnamed.StopwatchTimer;

public class AnimatedFloat {
    public float                   value;
    /**
     * Compared with getElapsedMillis; zero or less makes the first update snap straight to the
     * target.
     */
    public final float             duration;
    public final StopwatchTimer    timer = new StopwatchTimer();
    public float                   startValue;
    public float                   targetValue;
    public boolean                 animating;

    public AnimatedFloat(float initialValue, float duration) {
		this.value = initialValue;
		this.duration = duration;
    }

    public final void animateTo(float endValue) {
    	// Starting from the current value lets a new target interrupt a running animation without
    	// a jump.
    	this.startValue = value;
        this.targetValue = endValue;
        this.timer.restart();
        this.animating = true;
    }

    public final void update() {
        if (this.animating) {
            double elapsed = this.timer.getElapsedMillis();
            boolean complete = elapsed >= this.duration;
            if (!complete) {
                float t = this.duration;
                // Example: duration 200 and elapsed 50 give progress 0.25 and eased about 0.1035,
                // so a 0 to 10 run reads about 1.04; at elapsed 100 it reads exactly 5.
                double progress = (float)elapsed / t;
                // Smootherstep easing: 6p^5 - 15p^4 + 10p^3
                double eased = ((6.0 * progress - 15.0) * progress + 10.0) * (progress * progress * progress);
                this.value = (float)((this.targetValue - this.startValue) * eased + this.startValue);
            } else {
                // The last step sets the exact target and stops the timer, so later updates do
                // nothing.
                this.value = this.targetValue;
                this.timer.pause();
                this.animating = false;
            }
        }
    }
}
