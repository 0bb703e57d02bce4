/*
 * Implements Function as a selector: the kind byte fixed at construction picks which value invoke
 * returns for its argument. Most kinds cast the argument to MainController and return one of its
 * fields. Two kinds instead treat the argument as an int: one maps it to a saved_graphic_state_t
 * entry and the other to a draw_type value. No state is kept besides kind, so one instance can be
 * reused across calls.
 */
package unnamed;

import dranonor.game.MainController;

import java.util.Iterator;

public final class MainControllerFieldGetter implements Function {
    /**
     * Selector checked by invoke's switch. Because it is a byte, it ranges from -128 to 127, and
     * every value outside 0 to 28 reaches the default branch.
     */
    public final byte kind;

    public MainControllerFieldGetter(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object instance) {

        // Stays null unless case 9 or case 12 finds something to return.
        Object result = null;

        int intValue;
        MainController mainController;
        switch (kind) {
            case 0:
                MainController controller = MainController.mainInstance;
                mainController = (MainController) instance;
                return mainController.firstProperty;
            case 1:
                MainController controller2 = MainController.mainInstance;
                mainController = (MainController) instance;
                return mainController.secondProperty;
            case 2:
                MainController controller3 = MainController.mainInstance;
                mainController = (MainController) instance;
                return mainController.thirdProperty;
            case 3:
                MainController controller4 = MainController.mainInstance;
                mainController = (MainController) instance;
                return mainController.fourthProperty;
            case 4:
                MainController controller5 = MainController.mainInstance;
                mainController = (MainController) instance;
                return mainController.fifthProperty;
            case 5:
                MainController controller6 = MainController.mainInstance;
                mainController = (MainController) instance;
                return mainController.sixthProperty;
            case 6:
                MainController controller7 = MainController.mainInstance;
                mainController = (MainController) instance;
                return mainController.seventhProperty;
            case 7:
                MainController controller8 = MainController.mainInstance;
                mainController = (MainController) instance;
                return mainController.eighthProperty;
            case 8:
                MainController controller9 = MainController.mainInstance;
                mainController = (MainController) instance;
                return mainController.ninthProperty;
            case 9:
                MainController controller10 = MainController.mainInstance;
                mainController = (MainController) instance;
                byte[] buf = mainController.rawBytes;
                // A null rawBytes makes this case return null; a non-null array is wrapped in a
                // new ByteArrayWrapper on each call.
                if (buf != null) result = new ByteArrayWrapper(buf);
                return result;
            // From here the field ordinal drifts from the case number: case 0 returns
            // firstProperty, case 10 tenthProperty, case 13 twelfthProperty and case 27
            // twentyFifthProperty, because kinds 9, 12 and 26 read no numbered field.
            case 10:
                MainController controller11 = MainController.mainInstance;
                mainController = (MainController) instance;
                return mainController.tenthProperty;
            case 11:
                MainController controller12 = MainController.mainInstance;
                mainController = (MainController) instance;
                return mainController.eleventhProperty;
            case 12:
                intValue = (int) instance;
                MainController mainController1 = MainController.mainInstance;
                // first entry whose value matches, or null
                Iterator entryIterator = MainController.saved_graphic_state_t.entries.iterator();
                Object candidate;
                // The loop ends either on a match or with candidate set to null once the iterator
                // is exhausted, and an empty entries collection gives null on the first pass.
                // Example: with entry values 4, 7, 7 and intValue 7, the loop stops on the second
                // entry.
                do {
                    if (!entryIterator.hasNext()) {
                        candidate = null;
                        break;
                    }
                    candidate = entryIterator.next();
                } while (((MainController.saved_graphic_state_t) candidate).value != intValue);
                MainController.saved_graphic_state_t state = (MainController.saved_graphic_state_t) candidate;
                if (state != null) {
                    result = state;
                } else {
                    // With no match, an error built from intValue is reported through Errors and
                    // result stays null.
                    Errors.reportError(TextUtil.concat(intValue, "saved_graphic_state_t: "));
                }
                return result;
            case 13:
                MainController controller13 = MainController.mainInstance;
                mainController = (MainController) instance;
                return mainController.twelfthProperty;
            case 14:
                MainController controller14 = MainController.mainInstance;
                mainController = (MainController) instance;
                return mainController.thirteenthProperty;
            case 15:
                MainController controller15 = MainController.mainInstance;
                mainController = (MainController) instance;
                return mainController.fourteenthProperty;
            case 16:
                MainController controller16 = MainController.mainInstance;
                mainController = (MainController) instance;
                return mainController.fifteenthProperty;
            case 17:
                MainController controller17 = MainController.mainInstance;
                mainController = (MainController) instance;
                return mainController.sixteenthProperty;
            case 18:
                MainController controller18 = MainController.mainInstance;
                mainController = (MainController) instance;
                return mainController.seventeenthProperty;
            case 19:
                MainController controller19 = MainController.mainInstance;
                mainController = (MainController) instance;
                return mainController.eighteenthProperty;
            case 20:
                MainController controller20 = MainController.mainInstance;
                mainController = (MainController) instance;
                return mainController.nineteenthProperty;
            case 21:
                MainController controller21 = MainController.mainInstance;
                mainController = (MainController) instance;
                return mainController.twentiethProperty;
            case 22:
                MainController controller22 = MainController.mainInstance;
                mainController = (MainController) instance;
                return mainController.twentyFirstProperty;
            case 23:
                MainController controller23 = MainController.mainInstance;
                mainController = (MainController) instance;
                return mainController.twentySecondProperty;
            case 24:
                MainController controller24 = MainController.mainInstance;
                mainController = (MainController) instance;
                return mainController.twentyThirdProperty;
            case 25:
                MainController controller25 = MainController.mainInstance;
                mainController = (MainController) instance;
                return mainController.twentyFourthProperty;
            case 26:
                intValue = (int) instance;
                MainController mainController2 = MainController.mainInstance;
                // As in case 12, the argument is unboxed to an int, but here the lookup goes to
                // draw_type's companion fromValue and nothing is reported.
                return MainController.draw_type.Companion.fromValue(intValue);
            case 27:
                MainController controller27 = MainController.mainInstance;
                mainController = (MainController) instance;
                return mainController.twentyFifthProperty;
            case 28:
                MainController controller28 = MainController.mainInstance;
                mainController = (MainController) instance;
                return mainController.twentySixthProperty;
            // Catches kind 29 and every other unlisted byte, negatives included, so a mistyped
            // kind quietly returns twentySeventhProperty instead of failing.
            default:
                MainController controller29 = MainController.mainInstance;
                mainController = (MainController) instance;
                return mainController.twentySeventhProperty;
        }
    }
}
