package unnamed;

import dranonor.game.AchievementNib;
import dranonor.game.AchievementsControl;

public final class FieldGetter4 implements Accessor {
    public final byte index;

    public FieldGetter4(byte b) {
        this.index = b;
    }

    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0: {
                PropertyRef[] bindings = AchievementNib.fieldBindings;
                obj.getClass();
                return ((AchievementNib) obj).titleView;
            }
            case 1: {
                PropertyRef[] bindings = AchievementNib.fieldBindings;
                obj.getClass();
                return ((AchievementNib) obj).descriptionView;
            }
            case 2: {
                PropertyRef[] bindings = AchievementNib.fieldBindings;
                obj.getClass();
                return ((AchievementNib) obj).iconView;
            }
            case 3: {
                PropertyRef[] bindings = AchievementNib.fieldBindings;
                obj.getClass();
                return ((AchievementNib) obj).progressView;
            }
            case 4: {
                PropertyRef[] bindings = AchievementNib.fieldBindings;
                obj.getClass();
                return ((AchievementNib) obj).rewardView;
            }
            case 5: {
                PropertyRef[] bindings = AchievementNib.fieldBindings;
                obj.getClass();
                return ((AchievementNib) obj).lockView;
            }
            case 6: {
                PropertyRef[] bindings = AchievementNib.fieldBindings;
                obj.getClass();
                return ((AchievementNib) obj).frameView;
            }
            case 7: {
                PropertyRef[] bindings = AchievementNib.fieldBindings;
                obj.getClass();
                return ((AchievementNib) obj).rootView;
            }
            case 8: {
                PropertyRef[] bindings = AchievementNib.fieldBindings;
                obj.getClass();
                return ((AchievementNib) obj).easyBadge;
            }
            case 9: {
                PropertyRef[] bindings = AchievementNib.fieldBindings;
                obj.getClass();
                return ((AchievementNib) obj).mediumBadge;
            }
            case 10: {
                PropertyRef[] bindings = AchievementNib.fieldBindings;
                obj.getClass();
                return ((AchievementNib) obj).hardBadge;
            }
            case 11: {
                PropertyRef[] bindings = AchievementNib.fieldBindings;
                obj.getClass();
                return ((AchievementNib) obj).extremeBadge;
            }
            case 12: {
                AchievementsControl control = AchievementsControl.instance;
                obj.getClass();
                return ((AchievementsControl) obj).lockedEasySprite;
            }
            case 13: {
                AchievementsControl control = AchievementsControl.instance;
                obj.getClass();
                return ((AchievementsControl) obj).lockedMediumSprite;
            }
            case 14: {
                AchievementsControl control = AchievementsControl.instance;
                obj.getClass();
                return ((AchievementsControl) obj).lockedHardSprite;
            }
            case 15: {
                AchievementsControl control = AchievementsControl.instance;
                obj.getClass();
                return ((AchievementsControl) obj).lockedExtremeSprite;
            }
            case 16: {
                AchievementsControl control = AchievementsControl.instance;
                obj.getClass();
                return ((AchievementsControl) obj).unlockedBackgroundSprite;
            }
            case 17: {
                AchievementsControl control = AchievementsControl.instance;
                obj.getClass();
                return ((AchievementsControl) obj).nibAnimation;
            }
            case 18: {
                AchievementsControl control = AchievementsControl.instance;
                obj.getClass();
                return ((AchievementsControl) obj).lockedBackgroundSprite;
            }
            case 19: {
                AchievementsControl control = AchievementsControl.instance;
                obj.getClass();
                return ((AchievementsControl) obj).easyMargin;
            }
            case 20: {
                AchievementsControl control = AchievementsControl.instance;
                obj.getClass();
                return ((AchievementsControl) obj).scrollRegion;
            }
            case 21: {
                AchievementsControl control = AchievementsControl.instance;
                obj.getClass();
                return ((AchievementsControl) obj).nibBackground;
            }
            case 22: {
                AchievementsControl control = AchievementsControl.instance;
                obj.getClass();
                return ((AchievementsControl) obj).nibText;
            }
            case 23: {
                AchievementsControl control = AchievementsControl.instance;
                obj.getClass();
                return ((AchievementsControl) obj).unlockedEasySprite;
            }
            case 24: {
                AchievementsControl control = AchievementsControl.instance;
                obj.getClass();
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
                return ((AchievementsControl) obj).hardTotal;
            }
            case 27: {
                AchievementsControl control = AchievementsControl.instance;
                obj.getClass();
                return ((AchievementsControl) obj).extremeTotal;
            }
            case 28: {
                AchievementsControl control = AchievementsControl.instance;
                obj.getClass();
                return ((AchievementsControl) obj).achievementsScreenVisible;
            }
            default: {
                AchievementsControl control = AchievementsControl.instance;
                obj.getClass();
                return ((AchievementsControl) obj).mediumMargin;
            }
        }
    }
}
