/*
 * Mutable record of one effect lasting on a combatant. Which counters matter depends on style:
 * turnsLeft for the per-turn styles, countdownLeft for countdown, and the trigger flags with
 * triggerer and activationLogic for a trap. Fields start at Java defaults, except style, which
 * starts as undefined, and modifierKey, which starts empty.
 */
package dranonor.game;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.AnimalDataEntry;

/**
 * An effect that stays on a combatant over several turns: a stat modifier or repeated effect
 * (turnsLeft), a countdown (countdownLeft) or a trap (triggered/registered/resolved).
 */
public class LastingEffect {
    /** The move data the effect came from, and the effect id in it ("<id>|Effect"). */
    public AnimalDataEntry effectData;
    public String subEffectName;
    public GenericCombatant source;
    public lasting_effect_style style = lasting_effect_style.undefined;
    public int duration;
    public BattleShared.creature_skills_ skills;
    public int intensity;
    public String modifierKey = "";
    public boolean justApplied;
    public int turnsLeft;
    public boolean appliedThisTurn;
    public int countdownLeft;
    public boolean countedThisTurn;
    public boolean triggered;
    public boolean triggerRegistered;
    public boolean triggerResolved;
    public GenericCombatant triggerer;
    public trap_activation_logic activationLogic;

    public enum lasting_effect_style {
        undefined,
        reapply_every_turn,
        exist_but_dont_reapply,
        countdown,
        trap;

        /**
         * Every constant in declaration order, typed as Object, in a list that cannot be changed.
         */
        public static final List<Object> entries = Collections.unmodifiableList(Arrays.asList((Object[]) values()));
    }

    /** When a trap springs: on an attack against its bearer, or on any move of its bearer. */
    public enum trap_activation_logic {
        none(0),
        if_self_attacked(1),
        if_move_at_all(2);

        /**
         * Same kind of list as in lasting_effect_style: all constants in declaration order, typed
         * as Object and unmodifiable.
         */
        public static final List<Object> entries = Collections.unmodifiableList(Arrays.asList((Object[]) values()));

        /**
         * Fixed numeric code for each constant: none 0, if_self_attacked 1, if_move_at_all 2,
         * which matches each constant's ordinal.
         */
        public final int value;

        trap_activation_logic(int value) {
            this.value = value;
        }
    }
}
