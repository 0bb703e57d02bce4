/*
 * Writes the second argument into one field of the LayoutData passed as the first, the field fixed
 * by kind when the setter is built. It returns Unit.a, so it fits a two-argument function with no
 * useful result. Kinds 0 to 28 each select a named field; every other kind falls to
 * menuButtonCreateX. Most fields take a Float, while kinds 1, 2, 6 and 28 take a Vector2. A value
 * of the wrong type throws ClassCastException before anything is written.
 */
package unnamed;

import dranonor.game.LandscapePositioner;

/**
 * Sets one field of a {@link LandscapePositioner.LayoutData}, chosen by kind.
 */
public final class LayoutDataSetter implements TwoArgFunction {
    /**
     * A byte, so negative values are possible; they reach the default branch.
     */
    public final byte kind;

    public LayoutDataSetter(byte kind) {
        this.kind = kind;
    }

    /**
     * The receiver must be a LayoutData; anything else fails its cast in every branch.
     */
    @Override
    public final Object invoke(Object receiver, Object value) {
        Object result;
        switch (kind) {
            // Kind 0 needs a Float; any other type throws and leaves the field unchanged.
            case 0: {
                FieldInfo[] definitions = LandscapePositioner.LayoutData.fieldDefinitions;
                LandscapePositioner.LayoutData data = (LandscapePositioner.LayoutData) receiver;
                data.arenaNotifsY = (Float) value;
                result = Unit.a;
                break;
            }
            // Kind 1 is the first Vector2 kind; the reference is stored, so later edits to that
            // Vector2 show in the layout.
            case 1: {
                FieldInfo[] definitions = LandscapePositioner.LayoutData.fieldDefinitions;
                LandscapePositioner.LayoutData data = (LandscapePositioner.LayoutData) receiver;
                data.arenaRoundOverScreenPos = (Vector2) value;
                result = Unit.a;
                break;
            }
            // Kind 2 also takes a Vector2, kept by reference as in kind 1; a Float here fails the
            // cast.
            case 2: {
                FieldInfo[] definitions = LandscapePositioner.LayoutData.fieldDefinitions;
                LandscapePositioner.LayoutData data = (LandscapePositioner.LayoutData) receiver;
                data.arenaRoundOverButtonsPos = (Vector2) value;
                result = Unit.a;
                break;
            }
            // Kinds 3, 4 and 5 each take a Float for a Y position field.
            case 3: {
                FieldInfo[] definitions = LandscapePositioner.LayoutData.fieldDefinitions;
                LandscapePositioner.LayoutData data = (LandscapePositioner.LayoutData) receiver;
                data.animalHeaderPosY = (Float) value;
                result = Unit.a;
                break;
            }
            // Same Float rule as kind 3; only the target field differs.
            case 4: {
                FieldInfo[] definitions = LandscapePositioner.LayoutData.fieldDefinitions;
                LandscapePositioner.LayoutData data = (LandscapePositioner.LayoutData) receiver;
                data.generalHeaderPosY = (Float) value;
                result = Unit.a;
                break;
            }
            // Kind 5 ends the run of Float position kinds that began at kind 3.
            case 5: {
                FieldInfo[] definitions = LandscapePositioner.LayoutData.fieldDefinitions;
                LandscapePositioner.LayoutData data = (LandscapePositioner.LayoutData) receiver;
                data.nextButtonPosY = (Float) value;
                result = Unit.a;
                break;
            }
            // Kind 6 is the third Vector2 kind, also stored by reference.
            case 6: {
                FieldInfo[] definitions = LandscapePositioner.LayoutData.fieldDefinitions;
                LandscapePositioner.LayoutData data = (LandscapePositioner.LayoutData) receiver;
                data.shuffleButtonPos = (Vector2) value;
                result = Unit.a;
                break;
            }
            // No range check is made, so zero or negative aspect ratios are stored as given.
            case 7: {
                FieldInfo[] definitions = LandscapePositioner.LayoutData.fieldDefinitions;
                LandscapePositioner.LayoutData data = (LandscapePositioner.LayoutData) receiver;
                data.aspectRatio = (Float) value;
                result = Unit.a;
                break;
            }
            // Kind 8 takes a Float; the matching separation value comes from kind 10.
            case 8: {
                FieldInfo[] definitions = LandscapePositioner.LayoutData.fieldDefinitions;
                LandscapePositioner.LayoutData data = (LandscapePositioner.LayoutData) receiver;
                data.sortButtonsY = (Float) value;
                result = Unit.a;
                break;
            }
            // Kind 9 takes a Float with no check on its value.
            case 9: {
                FieldInfo[] definitions = LandscapePositioner.LayoutData.fieldDefinitions;
                LandscapePositioner.LayoutData data = (LandscapePositioner.LayoutData) receiver;
                data.levelBarY = (Float) value;
                result = Unit.a;
                break;
            }
            // Kind 10 pairs with kind 8: one sets the sort buttons' Y, the other their separation.
            case 10: {
                FieldInfo[] definitions = LandscapePositioner.LayoutData.fieldDefinitions;
                LandscapePositioner.LayoutData data = (LandscapePositioner.LayoutData) receiver;
                data.sortButtonsSeparation = (Float) value;
                result = Unit.a;
                break;
            }
            // Kind 11 sets the start Y of the lower arena arrow; its end X comes from kind 22.
            case 11: {
                FieldInfo[] definitions = LandscapePositioner.LayoutData.fieldDefinitions;
                LandscapePositioner.LayoutData data = (LandscapePositioner.LayoutData) receiver;
                data.arenaLowerArrowStartY = (Float) value;
                result = Unit.a;
                break;
            }
            // Kind 12 takes a Float; a Double, though numeric, still fails the cast.
            case 12: {
                FieldInfo[] definitions = LandscapePositioner.LayoutData.fieldDefinitions;
                LandscapePositioner.LayoutData data = (LandscapePositioner.LayoutData) receiver;
                data.createMoreY = (Float) value;
                result = Unit.a;
                break;
            }
            // Kind 13 takes a Float; an Integer fails too, since no numeric conversion is done.
            case 13: {
                FieldInfo[] definitions = LandscapePositioner.LayoutData.fieldDefinitions;
                LandscapePositioner.LayoutData data = (LandscapePositioner.LayoutData) receiver;
                data.infobarY = (Float) value;
                result = Unit.a;
                break;
            }
            // Kinds 14 and 15 form the stars pair, scale first and Y second.
            case 14: {
                FieldInfo[] definitions = LandscapePositioner.LayoutData.fieldDefinitions;
                LandscapePositioner.LayoutData data = (LandscapePositioner.LayoutData) receiver;
                data.starsScale = (Float) value;
                result = Unit.a;
                break;
            }
            // Kind 15 is the Y half of the stars pair begun by kind 14.
            case 15: {
                FieldInfo[] definitions = LandscapePositioner.LayoutData.fieldDefinitions;
                LandscapePositioner.LayoutData data = (LandscapePositioner.LayoutData) receiver;
                data.starsY = (Float) value;
                result = Unit.a;
                break;
            }
            // Kinds 16 and 17 form the result image pair, Y then scale.
            case 16: {
                FieldInfo[] definitions = LandscapePositioner.LayoutData.fieldDefinitions;
                LandscapePositioner.LayoutData data = (LandscapePositioner.LayoutData) receiver;
                data.resultImgY = (Float) value;
                result = Unit.a;
                break;
            }
            // Kind 17 is the scale half of the result image pair.
            case 17: {
                FieldInfo[] definitions = LandscapePositioner.LayoutData.fieldDefinitions;
                LandscapePositioner.LayoutData data = (LandscapePositioner.LayoutData) receiver;
                data.resultImgScale = (Float) value;
                result = Unit.a;
                break;
            }
            // Kind 18 is the initial saved image Y; its scale partner is kind 20, not 19.
            case 18: {
                FieldInfo[] definitions = LandscapePositioner.LayoutData.fieldDefinitions;
                LandscapePositioner.LayoutData data = (LandscapePositioner.LayoutData) receiver;
                data.savedImgYInitial = (Float) value;
                result = Unit.a;
                break;
            }
            // Kind 19 sits between the two initial saved image kinds but sets the animal graphics
            // scale.
            case 19: {
                FieldInfo[] definitions = LandscapePositioner.LayoutData.fieldDefinitions;
                LandscapePositioner.LayoutData data = (LandscapePositioner.LayoutData) receiver;
                data.animalGraphicsScale = (Float) value;
                result = Unit.a;
                break;
            }
            // Kind 20 completes the initial saved image pair begun by kind 18.
            case 20: {
                FieldInfo[] definitions = LandscapePositioner.LayoutData.fieldDefinitions;
                LandscapePositioner.LayoutData data = (LandscapePositioner.LayoutData) receiver;
                data.savedImgScaleInitial = (Float) value;
                result = Unit.a;
                break;
            }
            // Kind 21 is the NoLevel saved image Y; its scale is kind 23.
            case 21: {
                FieldInfo[] definitions = LandscapePositioner.LayoutData.fieldDefinitions;
                LandscapePositioner.LayoutData data = (LandscapePositioner.LayoutData) receiver;
                data.savedImgYNoLevel = (Float) value;
                result = Unit.a;
                break;
            }
            // Kind 22 sets the end X of the lower arena arrow, paired with kind 11.
            case 22: {
                FieldInfo[] definitions = LandscapePositioner.LayoutData.fieldDefinitions;
                LandscapePositioner.LayoutData data = (LandscapePositioner.LayoutData) receiver;
                data.arenaLowerArrowEndX = (Float) value;
                result = Unit.a;
                break;
            }
            // Kind 23 is the NoLevel saved image scale, partner of kind 21.
            case 23: {
                FieldInfo[] definitions = LandscapePositioner.LayoutData.fieldDefinitions;
                LandscapePositioner.LayoutData data = (LandscapePositioner.LayoutData) receiver;
                data.savedImgScaleNoLevel = (Float) value;
                result = Unit.a;
                break;
            }
            // Kinds 24 and 25 form the WLevel saved image pair, Y then scale.
            case 24: {
                FieldInfo[] definitions = LandscapePositioner.LayoutData.fieldDefinitions;
                LandscapePositioner.LayoutData data = (LandscapePositioner.LayoutData) receiver;
                data.savedImgYWLevel = (Float) value;
                result = Unit.a;
                break;
            }
            // Kind 25 is the scale half of the WLevel pair.
            case 25: {
                FieldInfo[] definitions = LandscapePositioner.LayoutData.fieldDefinitions;
                LandscapePositioner.LayoutData data = (LandscapePositioner.LayoutData) receiver;
                data.savedImgScaleWLevel = (Float) value;
                result = Unit.a;
                break;
            }
            // Kind 26 takes a Float; like kinds 14, 17 and 19, its scale is stored unchecked.
            case 26: {
                FieldInfo[] definitions = LandscapePositioner.LayoutData.fieldDefinitions;
                LandscapePositioner.LayoutData data = (LandscapePositioner.LayoutData) receiver;
                data.menuCenterScale = (Float) value;
                result = Unit.a;
                break;
            }
            // Kind 27 is the last Float kind before the final Vector2 kind.
            case 27: {
                FieldInfo[] definitions = LandscapePositioner.LayoutData.fieldDefinitions;
                LandscapePositioner.LayoutData data = (LandscapePositioner.LayoutData) receiver;
                data.backToMenuButtonY = (Float) value;
                result = Unit.a;
                break;
            }
            // Kind 28 is the fourth and last Vector2 kind, also kept by reference.
            case 28: {
                FieldInfo[] definitions = LandscapePositioner.LayoutData.fieldDefinitions;
                LandscapePositioner.LayoutData data = (LandscapePositioner.LayoutData) receiver;
                data.rewardsBottomRight = (Vector2) value;
                result = Unit.a;
                break;
            }
            // Every unmatched kind, 29 to 127 and all negative values, lands here and takes a
            // Float.
            default: {
                FieldInfo[] definitions = LandscapePositioner.LayoutData.fieldDefinitions;
                LandscapePositioner.LayoutData data = (LandscapePositioner.LayoutData) receiver;
                data.menuButtonCreateX = (Float) value;
                result = Unit.a;
                break;
            }
        }

        // The same Unit.a comes back whatever kind ran, so the caller cannot tell which field
        // changed.
        return result;
    }
}
