/*
 * Describes one sub-effect as a type with a string value and name. Each enum constant's int value
 * equals its ordinal, from unknown at 0 to LENGTH at 19.
 */
package dranonor.game;

public class FighterSubeffect {
	public sub_effect_type type;
	public String value;
	public String name;

	public enum sub_effect_type {
		unknown(0),
		EFF_DEC_HP(1),
		EFF_INC_HP(2),
		EFF_INC_IN_DMG(3),
		EFF_DEC_IN_DMG(4),
		EFF_INC_OUT_DMG(5),
		EFF_DEC_OUT_DMG(6),
		EFF_IMP_HIT(7),
		EFF_REF_DMG(8),
		EFF_INC_ACC(9),
		EFF_DEC_ACC(10),
		EFF_INC_DG(11),
		EFF_DEC_DG(12),
		EFF_LSE_TRN(13),
		EFF_INC_CRIT(14),
		EFF_DEC_CRIT(15),
		EFF_CANCEL(16),
		LAST(17),
		RAND(18),
		LENGTH(19);

		public final int value;

		sub_effect_type(int value) {
			this.value = value;
		}
	}
}
