/*
 * Each update samples the curve at the clip time and keeps the value. apply then writes that value
 * into one channel of the graphic's colour, leaving the other three as they were. apply must come
 * after update, since it uses the last sampled value.
 */
package unnamed;

import dranonor.engine.Graphic;

/** A clip curve driving one channel (0 r, 1 g, 2 b, 3 a) of a Graphic's colour. */
public final class ColorTrack extends Animation2 {
    public final AnimationTrack curve;
    public final Graphic graphic;
    public final int channel;
    public float value;

    public ColorTrack(AnimationTrack curve, Graphic graphic, int channel) {
        this.curve = curve;
        this.graphic = graphic;
        this.channel = channel;
    }

    @Override
    public void update(float time) {
        value = curve.evaluate(time);
    }

    @Override
    public void apply() {
        Color current = graphic.color;
        // A graphic with no colour is treated as opaque white before the channel is replaced.
        Color c = current != null ? current : new Color(1f, 1f, 1f, 1f);
        float r = channel == 0 ? value : c.r;
        float g = channel == 1 ? value : c.g;
        float b = channel == 2 ? value : c.b;
        // Channels 3 and above all set alpha. On white, channel 1 with value 0.4 gives (1, 0.4, 1,
        // 1).
        float a = channel >= 3 ? value : c.a;
        // A new colour, so both field names of the colour hold the new channel.
        c = new Color(r, g, b, a);
        graphic.setColor(c);
    }
}
