/*
 * Setter function that stores its argument in owner.value and returns UnitValue.INSTANCE. The kind
 * decides which cast is applied first, so an argument of the wrong type fails with
 * ClassCastException before anything is stored. Kind 3 stores a fresh copy instead of the argument
 * itself.
 */
package unnamed;

import dranonor.game.AgeGate;
import dranonor.game.AnimalImageStatsPair;

public final class StateSetter implements Invokable {

    public final byte kind;
    public final ConfigHolder3 owner;


    public StateSetter(ConfigHolder3 owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        byte kind = this.kind;
        UnitValue unit = UnitValue.INSTANCE;
        ConfigHolder3 owner = this.owner;
        switch (kind) {
            case 0:
                owner.value = (GameStateEntry) obj;
                return unit;

            case 1:
                owner.value = (AnimalImageStatsPair) obj;
                return unit;
            case 2:
                owner.value = (String) obj;
                return unit;
            case 3:
                // Stores a copy of the age gate result rather than the original.
                AgeGate.AgeGateLocationResult source = (AgeGate.AgeGateLocationResult) obj;
                AgeGate.AgeGateLocationResult copy = new AgeGate.AgeGateLocationResult();
                // getClass() makes a null argument fail with NullPointerException before the copy
                // is stored, whereas kinds 0 to 2 let a null through the cast.
                source.getClass();
                // Only the state field is carried over into the copy.
                copy.state = source.state;
                owner.value = copy;
                return unit;
            default:
                // Other kinds, negative bytes included, store the argument uncast, null included.
                owner.value = obj;
                return unit;
        }
    }
}
