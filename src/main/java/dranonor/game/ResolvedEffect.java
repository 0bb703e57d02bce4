/*
 * Computes the numeric outcome of a skill's sub-effects in battle and records one result map per
 * effect type in resultMap. applyEffect pulls the sub-effects for a skill entry from BattleShared.
 * For each one it rolls damage or healing from skill levels, the attacker's base value, the
 * sub-effect's length or intensity, and random fractions from BattleShared, with battle-wide
 * modifiers read from BattleController.instance. Direct damage goes through a fixed order of
 * scalings: base roll, intensity table, skill-level spread, optional crit, distraction, battle
 * bonus and a floor of 1.
 */
package dranonor.game;

import unnamed.AnimalDataEntry;
import unnamed.BattleSetup;
import unnamed.CameraAccess;
import unnamed.ChainUtils;
import unnamed.ModCountArrayList;
import unnamed.SharedHelpers;

public class ResolvedEffect {
    /**
     * Linear interpolation: returns x at t=0 and y at t=1, e.g. lerp(0.09, 0.28, 0.5) = 0.185. t
     * is not clamped, so values outside 0–1 extrapolate.
     */
    public static double lerp(double x, double y, double t) {
        return x + (y - x) * t;
    }
    /**
     * Filled by applyEffect and keyed by sub-effect type. applyEffect only adds to it and never
     * clears it, so entries from earlier calls are not removed here.
     */
    public final AnimalDataEntry resultMap = new AnimalDataEntry();
    public final void applyEffect(AnimalDataEntry skillEntry, String logLabel, float actingMultiplier, int actingSkillLevel, int baseAttack, BattleShared.creature_skills_ actingCreatureSkills, int intensity, String debugLabel) {
        BattleShared battleShared = BattleShared.instance;
        // Sub-effects are handled in list order; an empty list leaves resultMap unchanged.
        ModCountArrayList subEffects = BattleShared.Companion.getSubEffects(skillEntry, logLabel);
        for (int i = 0; i < subEffects.size(); i++) {
            SubEffect subEffect = (SubEffect)subEffects.get(i);
            AnimalDataEntry result = new AnimalDataEntry();
            subEffect.getClass();
            // The sub-effect's length or intensity picks the row of the multiplier tables below,
            // and the intensity argument picks which table is used.
            SubEffect.length_or_intensity_ timeLength = subEffect.lengthOrIntensity;
            SubEffect.type_ effectType = subEffect.type;
            if (effectType == SubEffect.type_.EFF_DEC_HP) {
                // damageSkill is divided by 10 and shifts the roll range. At damageSkill 5 the
                // range is 0.185 to 0.245 of baseAttack.
                double basePercentage = lerp(0.09d, 0.28d, ((double)actingCreatureSkills.damageSkill / 10.0d));
                double maxPercentage = lerp(0.13d, 0.36d, ((double)actingCreatureSkills.damageSkill / 10.0d));
                BattleShared halo = BattleShared.instance;
                halo.getClass();
                // Clamping the fraction to [0,1] keeps raw inside the range. With rand 0.5 and
                // baseAttack 200, raw is 0.215 and damage0 becomes 43 after the int cast
                // truncates.
                double rand = Math.max(0.0d, Math.min(1.0d, BattleShared.nextFraction()));
                double raw = lerp(basePercentage, maxPercentage, rand);
                int damage0 = (int)(baseAttack * raw);
                // Intensity 4 uses a stronger table (1.0 to 2.0) than any other intensity (0.8 to
                // 1.75). An unrecognised value only logs and keeps damage0 unchanged. For example,
                // med_ at intensity 4 turns 43 into 57.
                if (intensity == 4) {
                    if (timeLength == SubEffect.length_or_intensity_.low_) {
                        damage0 = (int)((float)damage0 * 1.0f);
                    } else if (timeLength == SubEffect.length_or_intensity_.lowMed_) {
                        damage0 = (int)((float)damage0 * 1.15f);
                    } else if (timeLength == SubEffect.length_or_intensity_.med_) {
                        damage0 = (int)((float)damage0 * 1.333f);
                    } else if (timeLength == SubEffect.length_or_intensity_.medHigh_) {
                        damage0 = (int)((float)damage0 * 1.5f);
                    } else if (timeLength == SubEffect.length_or_intensity_.high_) {
                        damage0 = (int)((float)damage0 * 2.0f);
                    } else {
                        ChainUtils.logInfo("ERROR: unknown length_or_intensity encountered");
                    }
                } else {
                    if (timeLength == SubEffect.length_or_intensity_.low_) {
                        damage0 = (int)((float)damage0 * 0.8f);
                    } else if (timeLength == SubEffect.length_or_intensity_.lowMed_) {
                        damage0 = (int)((float)damage0 * 0.9f);
                    } else if (timeLength == SubEffect.length_or_intensity_.med_) {
                        damage0 = (int)((float)damage0 * 1.0f);
                    } else if (timeLength == SubEffect.length_or_intensity_.medHigh_) {
                        damage0 = (int)((float)damage0 * 1.333f);
                    } else if (timeLength == SubEffect.length_or_intensity_.high_) {
                        damage0 = (int)((float)damage0 * 1.75f);
                    } else {
                        ChainUtils.logInfo("ERROR: unknown length_or_intensity encountered");
                    }
                }
                String getString = debugLabel;
                // base_damage is logged only when debugLabel is not the empty string.
                if (!CameraAccess.stringEquals(getString, "")) {
                    java.lang.StringBuilder sb = new java.lang.StringBuilder().append("base_damage=");
                    Object damage0Object = Integer.valueOf(damage0);
                    String damage0String = SharedHelpers.toInvariantString(damage0Object);
                    ChainUtils.logInfo(sb.append(damage0String).toString());
                }
                // A higher actingSkillLevel lowers this factor: level 0 gives a range of 1.0 to
                // 0.98 and level 10 gives 0.75 to 0.68. With level 0 and a mid roll, 57 becomes
                // 56.
                double minAttackRandModifiers = lerp(1.0d, 0.75d, ((double)actingSkillLevel / 10.0d));
                double maxAttackRandModifiers = lerp(0.98d, 0.68d, ((double)actingSkillLevel / 10.0d));
                BattleShared battleShared1 = BattleShared.instance;
                battleShared1.getClass();
                double rand1 = Math.max(0.0d, Math.min(1.0d, BattleShared.nextFraction()));
                double rawAttackRandModifier = lerp(minAttackRandModifiers, maxAttackRandModifiers, rand1);
                int damage1 = (int)(damage0 * rawAttackRandModifier);
                double minCrit = 0.10d;
                double maxCrit = 0.33d;
                // Crit chance grows from 10% at critSkill 0 to 33% at critSkill 10. Unlike the
                // other rolls, critRand is compared without clamping.
                double critChance = lerp(minCrit, maxCrit, ((double)actingCreatureSkills.critSkill / 10.0d));
                BattleShared halo1 = BattleShared.instance;
                halo1.getClass();
                double critRand = BattleShared.nextFraction();
                if (critRand < critChance) {
                    BattleShared halo2 = BattleShared.instance;
                    halo2.getClass();
                    BattleSetup halo3 = BattleShared.battleSetup;
                    halo3.getClass();
                    double invOfRanRange = 0.1d;
                    long rand2 = halo3.nextSeed();
                    // The crit bonus fraction is 0.1 plus 0.15 times the scaled seed from
                    // battleSetup, so a fraction of 0.2 turns 100 into 120. The "crit" flag is set
                    // on the result only when this branch runs.
                    double critRand2 = rand2 * 4.656612875245797e-10 * 0.15d + invOfRanRange;
                    damage1 += (int)(damage1 * critRand2);
                    Object ch0 = Boolean.valueOf(true);
                    result.put("crit", ch0);
                }
                float distractionProg = actingMultiplier;
                float distractionMod = 1.0f;
                // A negative actingMultiplier skips this scaling. Otherwise the value is capped at
                // 1 and mapped to a factor of 4 − 3×value, so 0 gives 4×, 0.5 gives 2.5×, and 1 or
                // more gives 1×.
                if (distractionProg >= 0.0f) {
                    if ((distractionProg < ((float)0.0f))) {
                        distractionMod = 0.0f;
                    } else if (distractionProg > distractionMod) {
                        distractionMod = 1.0f;
                    } else {
                        distractionMod = distractionProg;
                    }
                    damage1 = (int)((float)damage1 * (distractionMod * -3.0f + 4.0f));
                }
                BattleController halo4 = BattleController.instance;
                halo4.getClass();
                int battleBonus = halo4.battleBonus;
                // Each battleBonus point adds 5%, so a bonus of 2 turns 100 into 110.
                damage1 = (int)((float)damage1 * ((float)battleBonus * 0.05f + 1.0f));
                // Truncation or a zero base can leave no damage, so the result is raised to at
                // least 1.
                if (damage1 <= 0) {
                    damage1 = 1;
                }
                result.put("damage", damage1);
            } else if (effectType == SubEffect.type_.EFF_INC_HP) {
                // Healing uses the same base roll and intensity tables, driven by healSkill
                // instead of damageSkill. It skips the skill-level spread, crit, distraction,
                // battle bonus and floor, so it can come out as 0.
                double basePercentage = lerp(0.09d, 0.28d, ((double)actingCreatureSkills.healSkill / 10.0d));
                double maxPercentage = lerp(0.13d, 0.36d, ((double)actingCreatureSkills.healSkill / 10.0d));
                BattleShared halo5 = BattleShared.instance;
                halo5.getClass();
                double rand = Math.max(0.0d, Math.min(1.0d, BattleShared.nextFraction()));
                double raw = lerp(basePercentage, maxPercentage, rand);
                int recover = (int)(baseAttack * raw);
                if (intensity == 4) {
                    if (timeLength == SubEffect.length_or_intensity_.low_) {
                        recover = (int)((float)recover * 1.0f);
                    } else if (timeLength == SubEffect.length_or_intensity_.lowMed_) {
                        recover = (int)((float)recover * 1.15f);
                    } else if (timeLength == SubEffect.length_or_intensity_.med_) {
                        recover = (int)((float)recover * 1.333f);
                    } else if (timeLength == SubEffect.length_or_intensity_.medHigh_) {
                        recover = (int)((float)recover * 1.5f);
                    } else if (timeLength == SubEffect.length_or_intensity_.high_) {
                        recover = (int)((float)recover * 2.0f);
                    } else {
                        ChainUtils.logInfo("ERROR: unknown length_or_intensity encountered");
                    }
                } else {
                    if (timeLength == SubEffect.length_or_intensity_.low_) {
                        recover = (int)((float)recover * 0.8f);
                    } else if (timeLength == SubEffect.length_or_intensity_.lowMed_) {
                        recover = (int)((float)recover * 0.9f);
                    } else if (timeLength == SubEffect.length_or_intensity_.med_) {
                        recover = (int)((float)recover * 1.0f);
                    } else if (timeLength == SubEffect.length_or_intensity_.medHigh_) {
                        recover = (int)((float)recover * 1.333f);
                    } else if (timeLength == SubEffect.length_or_intensity_.high_) {
                        recover = (int)((float)recover * 1.75f);
                    } else {
                        ChainUtils.logInfo("ERROR: unknown length_or_intensity encountered");
                    }
                }
                Object objRecover = Integer.valueOf(recover);
                result.put("heal", objRecover);
            } else if (effectType == SubEffect.type_.EFF_AUTO_DEC_HP) {
                // Periodic damage ignores the passed-in baseAttack and skills and takes 8% of
                // BattleController's baseAttack. For example, 150 gives 12, and a battleBonus of 2
                // then makes it 13.
                BattleController halo1 = BattleController.instance;
                halo1.getClass();
                int baseAttack1 = halo1.baseAttack;
                int damage0 = (int)((float)baseAttack1 * 0.08f);
                BattleController halo2 = BattleController.instance;
                halo2.getClass();
                int battleBonus = halo2.battleBonus;
                damage0 = (int)((float)damage0 * ((float)battleBonus * 0.05f + 1.0f));
                // A zero result is raised to 1.
                if (damage0 == 0) {
                    damage0 = 1;
                }
                Object objDamage0 = Integer.valueOf(damage0);
                result.put("damage", objDamage0);
            }
            // Every sub-effect stores a map under its type. Types with no branch above still get a
            // map, which stays empty.
            this.resultMap.put(effectType, result);
        }
    }
}
