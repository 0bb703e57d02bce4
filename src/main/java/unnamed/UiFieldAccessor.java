/*
 * Turns a byte index into one of thirty branches, so a single class serves many value lookups.
 * Most branches cast the argument to MainController, MenuButton or MenuButtonNew and return one of
 * its fields as Object; index 11 instead builds an Image array from an Integer count, and index 22
 * ignores its argument. The index is fixed at construction, either directly or as 22 through the
 * CallbackOwner constructor.
 */
package unnamed;

import dranonor.engine.Image;
import dranonor.game.AdvertsMax;
import dranonor.game.MainController;
import dranonor.game.MenuButton;
import dranonor.game.MenuButtonNew;

/**
 * Reads one UI value, chosen by fieldIndex.
 */
public final class UiFieldAccessor implements ObjectFunction
{
    public final byte fieldIndex;

    public UiFieldAccessor(byte fieldIndex) {
        this.fieldIndex = fieldIndex;
    }

    public UiFieldAccessor(CallbackOwner owner) {
        // The owner argument is not stored; this constructor only fixes the index at 22, the
        // branch that returns UnitValue.instance.
        this.fieldIndex = 22;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument's required type depends on the index: MainController for 0 to 10 and 12 to
        // 21, Integer for 11, anything for 22, MenuButton for 23 to 27, and MenuButtonNew for 28,
        // higher and negative values. A mismatch throws ClassCastException.
        switch (this.fieldIndex) {
            // Indices 0 to 10 read fields of the obj argument, not of MainController.instance, so
            // any controller object may be passed.
            case 0: {
                MainController controller = MainController.instance;
                return ((MainController) obj).soundEnabled;
            }
            case 1: {
                MainController controller = MainController.instance;
                return ((MainController) obj).musicEnabled;
            }
            case 2: {
                MainController controller = MainController.instance;
                return ((MainController) obj).vibrationEnabled;
            }
            case 3: {
                MainController controller = MainController.instance;
                return ((MainController) obj).tutorialShown;
            }
            case 4: {
                MainController controller = MainController.instance;
                return ((MainController) obj).ratingShown;
            }
            case 5: {
                MainController controller = MainController.instance;
                return ((MainController) obj).adsRemoved;
            }
            case 6: {
                MainController controller = MainController.instance;
                return ((MainController) obj).notificationsEnabled;
            }
            case 7: {
                MainController controller = MainController.instance;
                return ((MainController) obj).premiumUnlocked;
            }
            case 8: {
                MainController controller = MainController.instance;
                return ((MainController) obj).arenaUnlocked;
            }
            case 9: {
                MainController controller = MainController.instance;
                return ((MainController) obj).introShown;
            }
            case 10: {
                MainController controller = MainController.instance;
                return ((MainController) obj).consentGiven;
            }
            case 11: {
                // A count of 3 yields a three-element Image array with every slot null; a negative
                // count throws NegativeArraySizeException, and a null argument fails on unboxing.
                int intValue = (Integer) obj;
                MainController controller = MainController.instance;
                Image[] images = new Image[intValue];
                for (int i = 0; i < intValue; i++) {
                    images[i] = null;
                }
                return images;
            }
            case 12: {
                // Indices 12 to 21 go back to reading fields of the given MainController,
                // continuing after the array-building branch at 11.
                MainController controller = MainController.instance;
                return ((MainController) obj).coins;
            }
            case 13: {
                MainController controller = MainController.instance;
                return ((MainController) obj).dailyRewardClaimed;
            }
            case 14: {
                MainController controller = MainController.instance;
                return ((MainController) obj).gems;
            }
            case 15: {
                MainController controller = MainController.instance;
                return ((MainController) obj).playerLevel;
            }
            case 16: {
                MainController controller = MainController.instance;
                return ((MainController) obj).hintsShown;
            }
            case 17: {
                MainController controller = MainController.instance;
                return ((MainController) obj).privacyAccepted;
            }
            case 18: {
                MainController controller = MainController.instance;
                return ((MainController) obj).launchCount;
            }
            case 19: {
                MainController controller = MainController.instance;
                return ((MainController) obj).gamesPlayed;
            }
            case 20: {
                MainController controller = MainController.instance;
                return ((MainController) obj).creationsCount;
            }
            case 21: {
                MainController controller = MainController.instance;
                return ((MainController) obj).firstLaunch;
            }
            case 22: {
                AdvertsMax adverts = AdvertsMax.instance;
                // Returns the same shared UnitValue.instance on every call, whatever argument is
                // passed, including null.
                return UnitValue.instance;
            }
            case 23: {
                // Indices 23 to 27 cast to MenuButton and read, in order, animation progress,
                // background image, text, icon background and icon.
                FieldInfo[] properties = MenuButton.exposedFields;
                return ((MenuButton) obj).animationProgress;
            }
            case 24: {
                FieldInfo[] properties = MenuButton.exposedFields;
                return ((MenuButton) obj).bgImage;
            }
            case 25: {
                FieldInfo[] properties = MenuButton.exposedFields;
                return ((MenuButton) obj).text;
            }
            case 26: {
                FieldInfo[] properties = MenuButton.exposedFields;
                return ((MenuButton) obj).iconBg;
            }
            case 27: {
                FieldInfo[] properties = MenuButton.exposedFields;
                return ((MenuButton) obj).icon;
            }
            case 28: {
                // Index 28 and every remaining index, including negative bytes, read
                // MenuButtonNew: 28 reads its background and all others its text.
                FieldInfo[] properties = MenuButtonNew.exposedFields;
                return ((MenuButtonNew) obj).bg;
            }
            default: {
                FieldInfo[] properties = MenuButtonNew.exposedFields;
                return ((MenuButtonNew) obj).text;
            }
        }
    }
}
