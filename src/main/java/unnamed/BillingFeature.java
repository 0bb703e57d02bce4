/*
 * Stateless static helpers with no shared mutable state.
 */
package unnamed;

import java.util.Comparator;
import java.util.Locale;

/** Small shared helpers: "%s" message formatting, ARGB packing and the natural-order comparator. */
public final class BillingFeature {
    /** Natural order of Comparable values. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static final Comparator<Object> comparator = (a, b) -> ((Comparable) a).compareTo(b);

    private BillingFeature() {
    }

    public static String format(String template, Object... args) {
        // Locale.ROOT keeps the output the same whatever the device's locale is, so decimals never
        // use a comma separator.
        return String.format(Locale.ROOT, template, args);
    }

    /** Packs 0..1 channels into an Android ARGB int. */
    public static int packColor(float alpha, float red, float green, float blue) {
        // Each channel takes its own byte, with alpha in bits 24 to 31 down to blue in bits 0 to
        // 7.
        return (channel(alpha) << 24) | (channel(red) << 16) | (channel(green) << 8) | channel(blue);
    }

    private static int channel(float v) {
        // Clamps to [0, 1] before scaling, so 1.5 gives 255 and 0.5 rounds from 127.5 to 128.
        return Math.round(Math.max(0f, Math.min(1f, v)) * 255f);
    }
}
