/*
 * Writes one LayoutData field, picked by a kind number, so a generic field table can write layout
 * values through a single two-argument function per field. The value is cast to the field's type,
 * so kind 19 needs a Vector2 and every other kind a Float; any other value throws
 * ClassCastException.
 */
package unnamed;

import dranonor.game.LandscapePositioner.LayoutData;

/** Writes one field of a LayoutData, chosen by kind (the kinds its field table names). */
public final class PropertySetter implements TwoArgFunction {
    public final byte kind;

    public PropertySetter(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object value) {
        LayoutData d = (LayoutData) obj;
        // Kinds 2 to 28 each write one field, numbered by this switch only; the numbers a
        // PropertyGetter uses must not be assumed to match.
        switch (kind) {
            case 2: d.menuButtonTitleY = (Float) value; break;
            case 3: d.journalHeightPercent = (Float) value; break;
            case 4: d.journalY = (Float) value; break;
            case 5: d.achievesHeightPercent = (Float) value; break;
            case 6: d.achievesY = (Float) value; break;
            case 7: d.breedButtonsScale = (Float) value; break;
            case 8: d.arenaCamFocalOffsetY = (Float) value; break;
            case 9: d.wifiUpperY = (Float) value; break;
            case 10: d.wifiLowerY = (Float) value; break;
            case 11: d.wifiLowerHeight = (Float) value; break;
            case 12: d.waitingForOtherY = (Float) value; break;
            case 13: d.confirmTradeY = (Float) value; break;
            case 14: d.arenaPickFighterGraphicsY = (Float) value; break;
            case 15: d.arenaArrowsScale = (Float) value; break;
            case 16: d.arenaBothArrowStartX = (Float) value; break;
            case 17: d.arenaUpperArrowStartY = (Float) value; break;
            case 18: d.arenaUpperArrowEndX = (Float) value; break;
            case 19: d.breedButtonsPos = (Vector2) value; break;
            case 20: d.arenaCamHeight = (Float) value; break;
            case 21: d.arenaCamDist = (Float) value; break;
            case 22: d.arenaDecisionPickAllyX = (Float) value; break;
            case 23: d.arenaDecisionPickAllyY = (Float) value; break;
            case 24: d.arenaDecisionPickMoveY = (Float) value; break;
            case 25: d.animalHeaderScale = (Float) value; break;
            case 26: d.arenaDecisionPickEnemyX = (Float) value; break;
            case 27: d.arenaDecisionPickEnemyY = (Float) value; break;
            case 28: d.arenaDecisionPickWaitingForY = (Float) value; break;
            // Every unlisted kind, such as 0, 1 or 29, writes arenaUpperArrowEndY, so a wrong
            // number silently overwrites that field.
            default: d.arenaUpperArrowEndY = (Float) value; break;
        }
        // The return value is always Unit.a, whatever the kind.
        return Unit.a;
    }
}
