/*
 * Function that writes an integer argument into one difficulty total of an AchievementsControl,
 * chosen by slot, and returns Unit.
 */
package unnamed;

import dranonor.game.AchievementsControl;

public final class IntSetterAction implements Function {
    public final byte slot;
    public final AchievementsControl target;

    public IntSetterAction(AchievementsControl achievementsControl, byte slot) {
        this.slot = slot;
        this.target = achievementsControl;
    }

    @Override
    public final Object invoke(Object obj) {
        kotlin.Unit unit = Unit.a;
        int i = ((Integer) obj).intValue();
        // Slots 0 and 1 set the extreme total, 2 the easy total, 3 and 4 the medium total, and 5
        // and any higher slot the hard total. A null argument throws when it is unboxed above.
        switch (this.slot) {
            case 0:
                this.target.setExtremeTotal(i);
                return unit;
            case 1:
                this.target.setExtremeTotal(i);
                return unit;
            case 2:
                this.target.easyTotal = i;
                return unit;
            case 3:
                this.target.mediumTotal = i;
                return unit;
            case 4:
                this.target.mediumTotal = i;
                return unit;
            case 5:
                this.target.setHardTotal(i);
                return unit;
            default:
                this.target.setHardTotal(i);
                return unit;
        }
    }
}
