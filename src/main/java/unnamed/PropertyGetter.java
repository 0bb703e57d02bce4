/*
 * Reads one LayoutData field, picked by a kind number, so a generic field table can read layout
 * values through a single Invokable per field. The object must be a LayoutData, or the cast throws
 * ClassCastException.
 */
package unnamed;

import dranonor.game.LandscapePositioner.LayoutData;

/** Reads one field of a LayoutData, chosen by kind (the kinds its field table names). */
public final class PropertyGetter implements Invokable {
    public final byte kind;

    public PropertyGetter(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        LayoutData d = (LayoutData) obj;
        // Kind numbers must be read against this switch alone; PropertySetter numbers its fields
        // by its own switch. The numbers run from 2 to 28 with one field each.
        switch (kind) {
            case 2: return d.aspectRatio;
            case 3: return d.journalHeightPercent;
            case 4: return d.journalY;
            case 5: return d.achievesHeightPercent;
            case 6: return d.achievesY;
            case 7: return d.wifiUpperY;
            case 8: return d.wifiLowerY;
            case 9: return d.wifiLowerHeight;
            case 10: return d.waitingForOtherY;
            case 11: return d.confirmTradeY;
            case 12: return d.animalHeaderScale;
            case 13: return d.breedButtonsPos;
            case 14: return d.arenaPickFighterGraphicsY;
            case 15: return d.arenaArrowsScale;
            case 16: return d.arenaBothArrowStartX;
            case 17: return d.arenaUpperArrowStartY;
            case 18: return d.arenaUpperArrowEndX;
            case 19: return d.arenaCamHeight;
            case 20: return d.arenaCamDist;
            case 21: return d.arenaDecisionPickAllyX;
            case 22: return d.arenaDecisionPickAllyY;
            case 23: return d.arenaUpperArrowEndY;
            case 24: return d.arenaDecisionPickMoveY;
            case 25: return d.arenaDecisionPickEnemyX;
            case 26: return d.arenaDecisionPickEnemyY;
            case 27: return d.arenaDecisionPickWaitingForY;
            case 28: return d.arenaNotifsY;
            // Every other kind, including 0, 1, negative values and anything above 28, reads
            // arenaRoundOverScreenPos, so a wrong number returns that field instead of failing.
            default: return d.arenaRoundOverScreenPos;
        }
    }
}
