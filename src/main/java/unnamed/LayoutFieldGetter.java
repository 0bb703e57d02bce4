package unnamed;

import dranonor.game.LandscapePositioner;

/**
 * Reads one field of a LayoutData, chosen by fieldIndex.
 */
public final class LayoutFieldGetter implements ObjectFunction
{
    public final byte fieldIndex;

    public LayoutFieldGetter(byte fieldIndex) {
        this.fieldIndex = fieldIndex;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.fieldIndex) {
            case 0: {
                PropertyRef[] properties = LandscapePositioner.LayoutData.properties;
                return ((LandscapePositioner.LayoutData) obj).animalHeaderPosY;
            }
            case 1: {
                PropertyRef[] properties = LandscapePositioner.LayoutData.properties;
                return ((LandscapePositioner.LayoutData) obj).arenaRoundOverButtonsPos;
            }
            case 2: {
                PropertyRef[] properties = LandscapePositioner.LayoutData.properties;
                return ((LandscapePositioner.LayoutData) obj).generalHeaderPosY;
            }
            case 3: {
                PropertyRef[] properties = LandscapePositioner.LayoutData.properties;
                return ((LandscapePositioner.LayoutData) obj).nextButtonPosY;
            }
            case 4: {
                PropertyRef[] properties = LandscapePositioner.LayoutData.properties;
                return ((LandscapePositioner.LayoutData) obj).arenaLowerArrowStartY;
            }
            case 5: {
                PropertyRef[] properties = LandscapePositioner.LayoutData.properties;
                return ((LandscapePositioner.LayoutData) obj).shuffleButtonPos;
            }
            case 6: {
                PropertyRef[] properties = LandscapePositioner.LayoutData.properties;
                return ((LandscapePositioner.LayoutData) obj).sortButtonsY;
            }
            case 7: {
                PropertyRef[] properties = LandscapePositioner.LayoutData.properties;
                return ((LandscapePositioner.LayoutData) obj).levelBarY;
            }
            case 8: {
                PropertyRef[] properties = LandscapePositioner.LayoutData.properties;
                return ((LandscapePositioner.LayoutData) obj).sortButtonsSeparation;
            }
            case 9: {
                PropertyRef[] properties = LandscapePositioner.LayoutData.properties;
                return ((LandscapePositioner.LayoutData) obj).createMoreY;
            }
            case 10: {
                PropertyRef[] properties = LandscapePositioner.LayoutData.properties;
                return ((LandscapePositioner.LayoutData) obj).infobarY;
            }
            case 11: {
                PropertyRef[] properties = LandscapePositioner.LayoutData.properties;
                return ((LandscapePositioner.LayoutData) obj).animalGraphicsScale;
            }
            case 12: {
                PropertyRef[] properties = LandscapePositioner.LayoutData.properties;
                return ((LandscapePositioner.LayoutData) obj).starsScale;
            }
            case 13: {
                PropertyRef[] properties = LandscapePositioner.LayoutData.properties;
                return ((LandscapePositioner.LayoutData) obj).starsY;
            }
            case 14: {
                PropertyRef[] properties = LandscapePositioner.LayoutData.properties;
                return ((LandscapePositioner.LayoutData) obj).resultImgY;
            }
            case 15: {
                PropertyRef[] properties = LandscapePositioner.LayoutData.properties;
                return ((LandscapePositioner.LayoutData) obj).arenaLowerArrowEndX;
            }
            case 16: {
                PropertyRef[] properties = LandscapePositioner.LayoutData.properties;
                return ((LandscapePositioner.LayoutData) obj).resultImgScale;
            }
            case 17: {
                PropertyRef[] properties = LandscapePositioner.LayoutData.properties;
                return ((LandscapePositioner.LayoutData) obj).savedImgYInitial;
            }
            case 18: {
                PropertyRef[] properties = LandscapePositioner.LayoutData.properties;
                return ((LandscapePositioner.LayoutData) obj).savedImgScaleInitial;
            }
            case 19: {
                PropertyRef[] properties = LandscapePositioner.LayoutData.properties;
                return ((LandscapePositioner.LayoutData) obj).savedImgYNoLevel;
            }
            case 20: {
                PropertyRef[] properties = LandscapePositioner.LayoutData.properties;
                return ((LandscapePositioner.LayoutData) obj).savedImgScaleNoLevel;
            }
            case 21: {
                PropertyRef[] properties = LandscapePositioner.LayoutData.properties;
                return ((LandscapePositioner.LayoutData) obj).savedImgYWLevel;
            }
            case 22: {
                PropertyRef[] properties = LandscapePositioner.LayoutData.properties;
                return ((LandscapePositioner.LayoutData) obj).savedImgScaleWLevel;
            }
            case 23: {
                PropertyRef[] properties = LandscapePositioner.LayoutData.properties;
                return ((LandscapePositioner.LayoutData) obj).animalGraphicsPos;
            }
            case 24: {
                PropertyRef[] properties = LandscapePositioner.LayoutData.properties;
                return ((LandscapePositioner.LayoutData) obj).menuCenterScale;
            }
            case 25: {
                PropertyRef[] properties = LandscapePositioner.LayoutData.properties;
                return ((LandscapePositioner.LayoutData) obj).backToMenuButtonY;
            }
            case 26: {
                PropertyRef[] properties = LandscapePositioner.LayoutData.properties;
                return ((LandscapePositioner.LayoutData) obj).arenaLowerArrowEndY;
            }
            case 27: {
                PropertyRef[] properties = LandscapePositioner.LayoutData.properties;
                return ((LandscapePositioner.LayoutData) obj).rewardsBottomRight;
            }
            case 28: {
                PropertyRef[] properties = LandscapePositioner.LayoutData.properties;
                return ((LandscapePositioner.LayoutData) obj).menuButtonCreateX;
            }
            default: {
                PropertyRef[] properties = LandscapePositioner.LayoutData.properties;
                return ((LandscapePositioner.LayoutData) obj).menuButtonCreateY;
            }
        }
    }
}
