/*
 * Bundles a creature's sprite, stats entry, image bytes and saved-slot index into one value.
 * getBytes returns the stored array itself.
 */
package dranonor.game;

import dranonor.engine.Sprite;

import unnamed.AnimalDataEntry;

/**
 * A creature as loaded or received: its sprite, its stats, its image bytes and the saved-creature
 * slot it came from (-1 when it has none).
 */
public class AnimalImageStatsPair {
    public Sprite sprite;
    public AnimalDataEntry stats;
    /** Image bytes of the creature. */
    public byte[] animal;
    /**
     * -1 marks a creature that was not taken from a saved slot.
     */
    public int slotIndex;

    public AnimalImageStatsPair(Sprite sprite, AnimalDataEntry stats, byte[] animal, int slotIndex) {
        this.sprite = sprite;
        this.stats = stats;
        this.animal = animal;
        this.slotIndex = slotIndex;
    }

    public final byte[] getBytes() { return animal; }
}
