/*
 * Holds one applicator of a move: its style and target, the intensity text and the bindings, intro
 * and sound that show it. Both enums default to unknown, and the target lookup maps any unlisted
 * number back to unknown. The intensity and length words share one numbering, 0 to 8.
 */
package dranonor.game;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * One applicator of a move ("Initial_Apply=APL_NOW(high,ENM)"): when it applies (style), to whom
 * (target), how strongly (intensity text), and the animation bindings, intro and sound that show
 * it.
 */
public class FighterApplicator {
    /**
     * Until set, both the style and the target are unknown.
     */
    public applicator_style style = applicator_style.unknown;
    public apply_target target = apply_target.unknown;
    public String intensity = "";
    public CustomAnimationBindings alphaBindings;
    public CustomAnimationBindings betaBindings;
    public MoveIntro moveIntro;
    public String alphaSound = "";
    public boolean casterColorChange;
    /** The ally whose move this applicator belongs to while it plays. */
    public Ally owner;

    public enum applicator_style {
        unknown,
        apply_now,
        apply_delay,
        apply_repeat,
        apply_trap;

        /**
         * The default style for callers that need one when none is set.
         */
        public static final Companion Companion = new Companion();

        public static final class Companion {
            public applicator_style defaultValue() {
                return unknown;
            }
        }
    }

    public enum apply_target {
        unknown(0),
        self(1),
        ally(2),
        all_allies(3),
        enemy(4),
        all_enemies(5),
        everyone(6);

        public static final Companion Companion = new Companion();

        public final int value;

        apply_target(int value) {
            this.value = value;
        }

        public static final class Companion {
            /** The target with the given value; unknown for any other value. */
            public apply_target fromValue(int value) {
                // Looks up by the stored number, not by position; 4 gives enemy.
                for (apply_target t : values()) {
                    if (t.value == value) {
                        return t;
                    }
                }
                return unknown;
            }
        }
    }

    /** The intensity and length words, numbered as SubEffect.length_or_intensity_. */
    public enum length_or_intensity_t {
        /**
         * Intensity words come first (0 to 4) and length words follow (5 to 8).
         */
        low(0),
        low_med(1),
        med(2),
        med_high(3),
        high(4),
        short_(5),
        short_med(6),
        med_long(7),
        long_(8);

        /**
         * The constants as plain objects in declaration order; the list cannot be changed.
         */
        public static final List<Object> entries = Collections.unmodifiableList(Arrays.asList((Object[]) values()));

        public final int value;

        length_or_intensity_t(int value) {
            this.value = value;
        }
    }
}
