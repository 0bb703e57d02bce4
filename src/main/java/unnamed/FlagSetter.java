/*
 * Stores a boolean result in a shared BooleanBox when called as a Function, and always returns
 * Unit.INSTANCE. The byte flag fixed at construction picks the switch case. Case 2 reads the
 * allowed field of an AgeGate.AgeGateLocationResult. Every other value, including any outside 0 to
 * 28, unboxes the argument as a Boolean. The outcome is visible only through the box, since the
 * return value never carries it.
 */
package unnamed;

import dranonor.game.AchievementsControl;
import dranonor.game.AgeGate;
import dranonor.game.ArenaControl;
import dranonor.game.BattleController;

public final class FlagSetter implements Function {
	/**
	 * Set once in the constructor, so a given instance always takes the same branch; values 0 to
	 * 28 have their own cases and any other byte falls through to the code after the switch.
	 */
	public final byte flag;
	/**
	 * Overwritten on every call to invoke, so after several calls it holds the last result.
	 */
	public final BooleanBox holder;

	public FlagSetter(BooleanBox el, byte b1) {
		this.flag = b1;
		this.holder = el;
	}

	@Override
	public final Object invoke(Object object) {
		byte current = this.flag;
		Object unit = Unit.INSTANCE;
		BooleanBox box = holder;
		// Boolean input ends the same way in every case but 2: box.value becomes the unboxed
		// argument. E.g. flag 5 and invoke(Boolean.TRUE) set box.value to true and return
		// Unit.INSTANCE.
		switch (current) {

			case 0: {
				// The cast throws ClassCastException for a non-Boolean argument and booleanValue
				// throws NullPointerException for null; in both cases the box keeps its previous
				// value.
				Boolean value = (Boolean) object;
				AchievementsControl achievementsControl = AchievementsControl.instance;
				box.value = value.booleanValue();
				return unit;
			}
			case 1: {
				Boolean value = (Boolean) object;
				AchievementsControl achievementsControl = AchievementsControl.instance;
				box.value = value.booleanValue();
				return unit;
			}
			case 2: {
				// Takes the allowed field instead of unboxing; a null argument throws
				// NullPointerException before the box changes.
				box.value = ((AgeGate.AgeGateLocationResult) object).allowed;
				return unit;
			}
			case 3: {
				Boolean value = (Boolean) object;
				ArenaControl arena = ArenaControl.instance;
				box.value = value.booleanValue();
				return unit;
			}
			case 4: {
				Boolean value = (Boolean) object;
				ArenaControl arena = ArenaControl.instance;
				box.value = value.booleanValue();
				return unit;
			}
			case 5: {
				Boolean value = (Boolean) object;
				BattleController controller = BattleController.instance;
				box.value = value.booleanValue();
				return unit;
			}
			case 6: {
				Boolean value = (Boolean) object;
				BattleController controller = BattleController.instance;
				box.value = value.booleanValue();
				return unit;
			}
			case 7: {
				Boolean value = (Boolean) object;
				BattleController controller = BattleController.instance;
				box.value = value.booleanValue();
				return unit;
			}
			case 8: {
				Boolean value = (Boolean) object;
				BattleController controller = BattleController.instance;
				box.value = value.booleanValue();
				return unit;
			}
			case 9: {
				Boolean value = (Boolean) object;
				BattleController controller = BattleController.instance;
				box.value = value.booleanValue();
				return unit;
			}
			case 10: {
				Boolean value = (Boolean) object;
				BattleController controller = BattleController.instance;
				box.value = value.booleanValue();
				return unit;
			}
			case 11: {
				Boolean value = (Boolean) object;
				BattleController controller = BattleController.instance;
				box.value = value.booleanValue();
				return unit;
			}
			case 12: {
				Boolean value = (Boolean) object;
				BattleController controller = BattleController.instance;
				box.value = value.booleanValue();
				return unit;
			}
			case 13: {
				Boolean value = (Boolean) object;
				BattleController controller = BattleController.instance;
				box.value = value.booleanValue();
				return unit;
			}
			case 14: {
				Boolean value = (Boolean) object;
				BattleController controller = BattleController.instance;
				box.value = value.booleanValue();
				return unit;
			}
			case 15: {
				Boolean value = (Boolean) object;
				BattleController controller = BattleController.instance;
				box.value = value.booleanValue();
				return unit;
			}
			case 16: {
				Boolean value = (Boolean) object;
				BattleController controller = BattleController.instance;
				box.value = value.booleanValue();
				return unit;
			}
			case 17: {
				Boolean value = (Boolean) object;
				BattleController controller = BattleController.instance;
				box.value = value.booleanValue();
				return unit;
			}
			case 18: {
				Boolean value = (Boolean) object;
				BattleController controller = BattleController.instance;
				box.value = value.booleanValue();
				return unit;
			}
			case 19: {
				Boolean value = (Boolean) object;
				BattleController controller = BattleController.instance;
				box.value = value.booleanValue();
				return unit;
			}
			case 20: {
				Boolean value = (Boolean) object;
				BattleController controller = BattleController.instance;
				box.value = value.booleanValue();
				return unit;
			}
			case 21: {
				Boolean value = (Boolean) object;
				BattleController controller = BattleController.instance;
				box.value = value.booleanValue();
				return unit;
			}
			case 22: {
				Boolean value = (Boolean) object;
				BattleController controller = BattleController.instance;
				box.value = value.booleanValue();
				return unit;
			}
			case 23: {
				Boolean value = (Boolean) object;
				box.value = value.booleanValue();
				return unit;
			}
			case 24: {
				Boolean value = (Boolean) object;
				box.value = value.booleanValue();
				return unit;
			}
			case 25: {
				Boolean value = (Boolean) object;
				box.value = value.booleanValue();
				return unit;
			}
			case 26: {
				Boolean value = (Boolean) object;
				box.value = value.booleanValue();
				return unit;
			}
			case 27: {
				Boolean value = (Boolean) object;
				box.value = value.booleanValue();
				return unit;
			}
			case 28: {
				box.value = ((Boolean) object).booleanValue();
				return unit;
			}
		}
		// Reached for flag values with no case, e.g. a negative byte or 29, and behaves like the
		// Boolean cases.
		Boolean value = (Boolean) object;
		box.value = value.booleanValue();
		return unit;
	}
}
