/*
 * Holds one sub-effect as a pair of enum values: a kind, and a length or intensity word. The
 * no-argument constructor leaves them as unknown and med_. length_or_intensity_ keeps each value's
 * word from the move text, and fromWord maps a word back to its value by comparing against each
 * value's word.
 */
package dranonor.game;

/**
 * One parsed part of a move effect ("EFF_DEC_HP(high)", "LAST", "LENGTH(short)"): its type and
 * the length or intensity word in its parentheses.
 */
public class SubEffect {
    public type_ type = type_.unknown;
    /**
     * When no word is given, the default is the middle intensity, med_.
     */
    public length_or_intensity_ lengthOrIntensity = length_or_intensity_.med_;

    public SubEffect() {
    }

    public SubEffect(type_ type, length_or_intensity_ lengthOrIntensity) {
        this.type = type;
        this.lengthOrIntensity = lengthOrIntensity;
    }

    /**
     * The sub-effect kinds of FighterSubeffect.sub_effect_type, plus EFF_AUTO_DEC_HP (the small
     * automatic damage a countdown or trap deals).
     */
    public enum type_ {
        unknown,
        EFF_DEC_HP,
        EFF_INC_HP,
        EFF_INC_IN_DMG,
        EFF_DEC_IN_DMG,
        EFF_INC_OUT_DMG,
        EFF_DEC_OUT_DMG,
        EFF_IMP_HIT,
        EFF_REF_DMG,
        EFF_INC_ACC,
        EFF_DEC_ACC,
        EFF_INC_DG,
        EFF_DEC_DG,
        EFF_LSE_TRN,
        EFF_INC_CRIT,
        EFF_DEC_CRIT,
        EFF_CANCEL,
        LAST,
        RAND,
        LENGTH,
        EFF_AUTO_DEC_HP
    }

    /**
     * Intensity words (low ... high) and length words (short ... long), as written in the move
     * text: "low", "low-med", "med", "med-high", "high", "short", "short-med", "med-long",
     * "long".
     */
    public enum length_or_intensity_ {
        low_("low"),
        lowMed_("low-med"),
        med_("med"),
        medHigh_("med-high"),
        high_("high"),
        short_("short"),
        shortMed_("short-med"),
        medLong_("med-long"),
        long_("long");

        /**
         * The word exactly as it appears in the move text.
         */
        public final String word;

        length_or_intensity_(String word) {
            this.word = word;
        }

        /** The value for a word of the move text, or null for an unknown word. */
        public static length_or_intensity_ fromWord(String word) {
            // The match is exact and case-sensitive. "High" or " high" give null, which a caller
            // has to handle.
            for (length_or_intensity_ v : values()) {
                if (v.word.equals(word)) {
                    return v;
                }
            }
            return null;
        }
    }
}
