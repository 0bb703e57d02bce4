/*
 * Component with no bound fields: getFieldBindings returns an empty descriptor array.
 */
package dranonor.game;

import dranonor.engine.MonoBehaviour;

import unnamed.Combatant;

public class PermittedCameraAngles extends MonoBehaviour {

    public static final Combatant[] fieldDescriptors = new Combatant[] {

    };

    @Override
    public final Combatant[] getFieldBindings() {
        return fieldDescriptors;
    }
}
