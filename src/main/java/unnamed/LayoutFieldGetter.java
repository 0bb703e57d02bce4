/*
 * Turns a byte index into a reader of one LayoutData field, so a single class stands in for thirty
 * separate accessors. invoke casts its argument to LandscapePositioner.LayoutData and returns the
 * selected field as Object. The index is fixed at construction, so each instance always reads the
 * same field.
 */
package unnamed;

import dranonor.game.LandscapePositioner;

/**
 * Reads one field of a LayoutData, chosen by fieldIndex.
 */
public final class LayoutFieldGetter implements ObjectFunction
{
    /**
     * Fixed for the life of the instance; values 0 to 28 pick a specific field, and every other
     * byte, including negatives, reaches the default branch.
     */
    public final byte fieldIndex;

    public LayoutFieldGetter(byte fieldIndex) {
        this.fieldIndex = fieldIndex;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a LayoutData or the cast throws ClassCastException, and a null
        // argument throws NullPointerException on the field read. Whatever the field's type, it
        // comes back as Object, with Java boxing it if it is primitive.
        switch (this.fieldIndex) {
            // Indices 0 to 10 mix vertical positions with button placement and spacing fields; the
            // order follows no naming pattern, so an index must be looked up here rather than
            // inferred.
            case 0: {
                FieldInfo[] properties = LandscapePositioner.LayoutData.fieldDefinitions;
                return ((LandscapePositioner.LayoutData) obj).animalHeaderPosY;
            }
            case 1: {
                FieldInfo[] properties = LandscapePositioner.LayoutData.fieldDefinitions;
                return ((LandscapePositioner.LayoutData) obj).arenaRoundOverButtonsPos;
            }
            case 2: {
                FieldInfo[] properties = LandscapePositioner.LayoutData.fieldDefinitions;
                return ((LandscapePositioner.LayoutData) obj).generalHeaderPosY;
            }
            case 3: {
                FieldInfo[] properties = LandscapePositioner.LayoutData.fieldDefinitions;
                return ((LandscapePositioner.LayoutData) obj).nextButtonPosY;
            }
            // The lower arena arrow is spread over three indices: 4 for its start Y, 15 for its
            // end X and 26 for its end Y.
            case 4: {
                FieldInfo[] properties = LandscapePositioner.LayoutData.fieldDefinitions;
                return ((LandscapePositioner.LayoutData) obj).arenaLowerArrowStartY;
            }
            // Index 5 reads a single button position, while indices 6 and 8 read the Y and the
            // separation of the sort buttons as two separate values.
            case 5: {
                FieldInfo[] properties = LandscapePositioner.LayoutData.fieldDefinitions;
                return ((LandscapePositioner.LayoutData) obj).shuffleButtonPos;
            }
            case 6: {
                FieldInfo[] properties = LandscapePositioner.LayoutData.fieldDefinitions;
                return ((LandscapePositioner.LayoutData) obj).sortButtonsY;
            }
            case 7: {
                FieldInfo[] properties = LandscapePositioner.LayoutData.fieldDefinitions;
                return ((LandscapePositioner.LayoutData) obj).levelBarY;
            }
            case 8: {
                FieldInfo[] properties = LandscapePositioner.LayoutData.fieldDefinitions;
                return ((LandscapePositioner.LayoutData) obj).sortButtonsSeparation;
            }
            case 9: {
                FieldInfo[] properties = LandscapePositioner.LayoutData.fieldDefinitions;
                return ((LandscapePositioner.LayoutData) obj).createMoreY;
            }
            case 10: {
                FieldInfo[] properties = LandscapePositioner.LayoutData.fieldDefinitions;
                return ((LandscapePositioner.LayoutData) obj).infobarY;
            }
            // Indices 11 and 12 read scale values, and 13 and 14 go back to positions, so scales
            // and positions are interleaved across the table.
            case 11: {
                FieldInfo[] properties = LandscapePositioner.LayoutData.fieldDefinitions;
                return ((LandscapePositioner.LayoutData) obj).animalGraphicsScale;
            }
            case 12: {
                FieldInfo[] properties = LandscapePositioner.LayoutData.fieldDefinitions;
                return ((LandscapePositioner.LayoutData) obj).starsScale;
            }
            case 13: {
                FieldInfo[] properties = LandscapePositioner.LayoutData.fieldDefinitions;
                return ((LandscapePositioner.LayoutData) obj).starsY;
            }
            case 14: {
                FieldInfo[] properties = LandscapePositioner.LayoutData.fieldDefinitions;
                return ((LandscapePositioner.LayoutData) obj).resultImgY;
            }
            case 15: {
                FieldInfo[] properties = LandscapePositioner.LayoutData.fieldDefinitions;
                return ((LandscapePositioner.LayoutData) obj).arenaLowerArrowEndX;
            }
            case 16: {
                FieldInfo[] properties = LandscapePositioner.LayoutData.fieldDefinitions;
                return ((LandscapePositioner.LayoutData) obj).resultImgScale;
            }
            // Indices 17 to 22 come in Y-then-scale pairs for the saved image, one pair each for
            // the Initial, NoLevel and WLevel variants.
            case 17: {
                FieldInfo[] properties = LandscapePositioner.LayoutData.fieldDefinitions;
                return ((LandscapePositioner.LayoutData) obj).savedImgYInitial;
            }
            case 18: {
                FieldInfo[] properties = LandscapePositioner.LayoutData.fieldDefinitions;
                return ((LandscapePositioner.LayoutData) obj).savedImgScaleInitial;
            }
            case 19: {
                FieldInfo[] properties = LandscapePositioner.LayoutData.fieldDefinitions;
                return ((LandscapePositioner.LayoutData) obj).savedImgYNoLevel;
            }
            case 20: {
                FieldInfo[] properties = LandscapePositioner.LayoutData.fieldDefinitions;
                return ((LandscapePositioner.LayoutData) obj).savedImgScaleNoLevel;
            }
            case 21: {
                FieldInfo[] properties = LandscapePositioner.LayoutData.fieldDefinitions;
                return ((LandscapePositioner.LayoutData) obj).savedImgYWLevel;
            }
            case 22: {
                FieldInfo[] properties = LandscapePositioner.LayoutData.fieldDefinitions;
                return ((LandscapePositioner.LayoutData) obj).savedImgScaleWLevel;
            }
            case 23: {
                FieldInfo[] properties = LandscapePositioner.LayoutData.fieldDefinitions;
                return ((LandscapePositioner.LayoutData) obj).animalGraphicsPos;
            }
            // Index 24 reads the menu center scale, while 23 reads the animal graphics position,
            // separate from the scale at 11 and the header Y at 0.
            case 24: {
                FieldInfo[] properties = LandscapePositioner.LayoutData.fieldDefinitions;
                return ((LandscapePositioner.LayoutData) obj).menuCenterScale;
            }
            case 25: {
                FieldInfo[] properties = LandscapePositioner.LayoutData.fieldDefinitions;
                return ((LandscapePositioner.LayoutData) obj).backToMenuButtonY;
            }
            case 26: {
                FieldInfo[] properties = LandscapePositioner.LayoutData.fieldDefinitions;
                return ((LandscapePositioner.LayoutData) obj).arenaLowerArrowEndY;
            }
            case 27: {
                FieldInfo[] properties = LandscapePositioner.LayoutData.fieldDefinitions;
                return ((LandscapePositioner.LayoutData) obj).rewardsBottomRight;
            }
            // Index 28 and the default branch read the X and Y of the create menu button, so 29 is
            // the last index with a distinct meaning.
            case 28: {
                FieldInfo[] properties = LandscapePositioner.LayoutData.fieldDefinitions;
                return ((LandscapePositioner.LayoutData) obj).menuButtonCreateX;
            }
            // Renumbering any case changes what every instance built with that index returns.
            default: {
                FieldInfo[] properties = LandscapePositioner.LayoutData.fieldDefinitions;
                return ((LandscapePositioner.LayoutData) obj).menuButtonCreateY;
            }
        }
    }
}
