/*
 * Reads one property from an achievements object, chosen by the byte index fixed at construction,
 * so a separate instance serves each property. Indexes 0 to 11 treat the argument as an
 * AchievementNib and return one of its fields. Index 12 to 28, and every other value, treat it as
 * an AchievementsControl and return a field or a getter result. Each branch first reads a static
 * field of its target class and calls getClass on the argument, and only then casts and reads, so
 * a failure shows up before any field is touched.
 */
package unnamed;

import dranonor.game.AchievementNib;
import dranonor.game.AchievementsControl;

public final class FieldGetter4 implements Function {
    /**
     * Selects the branch in invoke. Values 0 to 28 have their own case, and any other byte,
     * negative ones included, falls to the default branch.
     */
    public final byte index;

    public FieldGetter4(byte b) {
        this.index = b;
    }

    /**
     * The result comes back as an Object, so a primitive field or getter result is autoboxed. An
     * argument of the wrong class for the chosen index raises a ClassCastException at the cast.
     */
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0: {
                // Reading this static field makes the JVM initialize AchievementNib, if that has
                // not happened yet, before the cast below.
                FieldInfo[] bindings = AchievementNib.fieldBindings;
                // Dereferences the argument, so a null argument fails here with a
                // NullPointerException before any cast or field read.
                obj.getClass();
                // Indexes 1 to 11 repeat this pattern with other AchievementNib fields, from
                // descriptionText through rewardObj.
                return ((AchievementNib) obj).nameText;
            }
            case 1: {
                FieldInfo[] bindings = AchievementNib.fieldBindings;
                obj.getClass();
                return ((AchievementNib) obj).descriptionText;
            }
            case 2: {
                FieldInfo[] bindings = AchievementNib.fieldBindings;
                obj.getClass();
                return ((AchievementNib) obj).countText;
            }
            case 3: {
                FieldInfo[] bindings = AchievementNib.fieldBindings;
                obj.getClass();
                return ((AchievementNib) obj).progressFill;
            }
            case 4: {
                FieldInfo[] bindings = AchievementNib.fieldBindings;
                obj.getClass();
                return ((AchievementNib) obj).achievementObj;
            }
            case 5: {
                FieldInfo[] bindings = AchievementNib.fieldBindings;
                obj.getClass();
                return ((AchievementNib) obj).spacerObj;
            }
            case 6: {
                FieldInfo[] bindings = AchievementNib.fieldBindings;
                obj.getClass();
                return ((AchievementNib) obj).sparkler;
            }
            case 7: {
                FieldInfo[] bindings = AchievementNib.fieldBindings;
                obj.getClass();
                return ((AchievementNib) obj).newNotif;
            }
            case 8: {
                FieldInfo[] bindings = AchievementNib.fieldBindings;
                obj.getClass();
                return ((AchievementNib) obj).achieveCheck;
            }
            case 9: {
                FieldInfo[] bindings = AchievementNib.fieldBindings;
                obj.getClass();
                return ((AchievementNib) obj).achieveBg;
            }
            case 10: {
                FieldInfo[] bindings = AchievementNib.fieldBindings;
                obj.getClass();
                return ((AchievementNib) obj).sliderMask;
            }
            case 11: {
                FieldInfo[] bindings = AchievementNib.fieldBindings;
                obj.getClass();
                return ((AchievementNib) obj).rewardObj;
            }
            case 12: {
                // From index 12 on, the same pattern applies to AchievementsControl. Touching its
                // static instance field initializes the class, and then the argument, not that
                // instance, is cast and read.
                AchievementsControl control = AchievementsControl.instance;
                obj.getClass();
                // Most branches from here call getters, but 17, 24, 25 and 28 read public fields
                // directly.
                return ((AchievementsControl) obj).getLockedEasySprite();
            }
            case 13: {
                AchievementsControl control = AchievementsControl.instance;
                obj.getClass();
                return ((AchievementsControl) obj).getLockedMediumSprite();
            }
            case 14: {
                AchievementsControl control = AchievementsControl.instance;
                obj.getClass();
                return ((AchievementsControl) obj).getLockedHardSprite();
            }
            case 15: {
                AchievementsControl control = AchievementsControl.instance;
                obj.getClass();
                return ((AchievementsControl) obj).getLockedExtremeSprite();
            }
            case 16: {
                AchievementsControl control = AchievementsControl.instance;
                obj.getClass();
                return ((AchievementsControl) obj).getUnlockedBackgroundSprite();
            }
            case 17: {
                AchievementsControl control = AchievementsControl.instance;
                obj.getClass();
                return ((AchievementsControl) obj).nibAnimation;
            }
            case 18: {
                AchievementsControl control = AchievementsControl.instance;
                obj.getClass();
                return ((AchievementsControl) obj).getLockedBackgroundSprite();
            }
            case 19: {
                AchievementsControl control = AchievementsControl.instance;
                obj.getClass();
                return ((AchievementsControl) obj).getEasySpacerTextColor();
            }
            case 20: {
                AchievementsControl control = AchievementsControl.instance;
                obj.getClass();
                return ((AchievementsControl) obj).getScrollRegion();
            }
            case 21: {
                AchievementsControl control = AchievementsControl.instance;
                obj.getClass();
                return ((AchievementsControl) obj).getNibBackground();
            }
            case 22: {
                AchievementsControl control = AchievementsControl.instance;
                obj.getClass();
                return ((AchievementsControl) obj).getNibText();
            }
            case 23: {
                AchievementsControl control = AchievementsControl.instance;
                obj.getClass();
                return ((AchievementsControl) obj).getUnlockedEasySprite();
            }
            case 24: {
                AchievementsControl control = AchievementsControl.instance;
                obj.getClass();
                // easyTotal and mediumTotal are read as fields, while the hard and extreme totals
                // in 26 and 27 come from getters.
                return ((AchievementsControl) obj).easyTotal;
            }
            case 25: {
                AchievementsControl control = AchievementsControl.instance;
                obj.getClass();
                return ((AchievementsControl) obj).mediumTotal;
            }
            case 26: {
                AchievementsControl control = AchievementsControl.instance;
                obj.getClass();
                return ((AchievementsControl) obj).getHardTotal();
            }
            case 27: {
                AchievementsControl control = AchievementsControl.instance;
                obj.getClass();
                return ((AchievementsControl) obj).getExtremeTotal();
            }
            case 28: {
                AchievementsControl control = AchievementsControl.instance;
                obj.getClass();
                return ((AchievementsControl) obj).achievementsScreenVisible;
            }
            // Catches every index without its own case, that is any byte below 0 or above 28, and
            // returns the medium spacer text color. For example, index 29 or -1 lands here.
            default: {
                AchievementsControl control = AchievementsControl.instance;
                obj.getClass();
                return ((AchievementsControl) obj).getMediumSpacerTextColor();
            }
        }
    }
}
