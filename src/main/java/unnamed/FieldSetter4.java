package unnamed;

import dranonor.engine.GameObject;
import dranonor.engine.Image;
import dranonor.engine.RectTransform;
import dranonor.engine.TextMeshProUGUI;
import dranonor.engine.Transform;
import dranonor.game.AgeGate;
import dranonor.game.Ally;
import dranonor.game.AnimalAnimationCommands;
import dranonor.game.GenericCombatant;

// Property setter for AgeGate, Ally and AnimalAnimationCommands fields; `kind` selects the field.
public final class FieldSetter4 implements yv {
    public final byte kind;

    public FieldSetter4(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object receiver, Object value) {
        Unit unitValue = Unit.a;
        Object obj;
        switch (kind) {
            case 0:
                obj = AgeGate.z;
                receiver.getClass();
                ((AgeGate) receiver).p = (TextMeshProUGUI) value;
                return unitValue;
            case 1:
                obj = AgeGate.z;
                receiver.getClass();
                ((AgeGate) receiver).q = (TextMeshProUGUI) value;
                return unitValue;
            case 2:
                obj = AgeGate.z;
                receiver.getClass();
                ((AgeGate) receiver).r = (RectTransform) value;
                return unitValue;
            case 3:
                obj = Ally.L;
                receiver.getClass();
                ((Ally) receiver).t = (GameObject) value;
                return unitValue;
            case 4:
                obj = Ally.L;
                receiver.getClass();
                ((Ally) receiver).u = (Image) value;
                return unitValue;
            case 5:
                obj = Ally.L;
                receiver.getClass();
                ((Ally) receiver).l = (GenericCombatant) value;
                return unitValue;
            case 6:
                obj = Ally.L;
                receiver.getClass();
                ((Ally) receiver).v = (TextMeshProUGUI) value;
                return unitValue;
            case 7:
                obj = Ally.L;
                receiver.getClass();
                ((Ally) receiver).w = (TextMeshProUGUI) value;
                return unitValue;
            case 8:
                obj = Ally.L;
                receiver.getClass();
                ((Ally) receiver).x = (Image) value;
                return unitValue;
            case 9:
                obj = Ally.L;
                receiver.getClass();
                ((Ally) receiver).y = (Image) value;
                return unitValue;
            case 10:
                obj = Ally.L;
                receiver.getClass();
                ((Ally) receiver).z = (String) value;
                return unitValue;
            case 11:
                obj = Ally.L;
                receiver.getClass();
                ((Ally) receiver).E = (Integer) value;
                return unitValue;
            case 12:
                obj = Ally.L;
                receiver.getClass();
                ((Ally) receiver).F = (Integer) value;
                return unitValue;
            case 13:
                obj = Ally.L;
                receiver.getClass();
                ((Ally) receiver).G = (GameObject) value;
                return unitValue;
            case 14:
                obj = Ally.L;
                receiver.getClass();
                ((Ally) receiver).H = (ModCountArrayList) value;
                return unitValue;
            case 15:
                obj = Ally.L;
                receiver.getClass();
                ((Ally) receiver).m = (Boolean) value;
                return unitValue;
            case 16:
                obj = Ally.L;
                receiver.getClass();
                ((Ally) receiver).I = (Transform) value;
                return unitValue;
            case 17:
                obj = Ally.L;
                receiver.getClass();
                ((Ally) receiver).K = (Float) value;
                return unitValue;
            case 18:
                obj = Ally.L;
                receiver.getClass();
                ((Ally) receiver).n = (Boolean) value;
                return unitValue;
            case 19:
                obj = Ally.L;
                receiver.getClass();
                ((Ally) receiver).o = (Integer) value;
                return unitValue;
            case 20:
                obj = Ally.L;
                receiver.getClass();
                ((Ally) receiver).p = (GameObject) value;
                return unitValue;
            case 21:
                obj = Ally.L;
                receiver.getClass();
                ((Ally) receiver).q = (GameObject) value;
                return unitValue;
            case 22:
                obj = Ally.L;
                receiver.getClass();
                ((Ally) receiver).r = (GameObject) value;
                return unitValue;
            case 23:
                obj = Ally.L;
                receiver.getClass();
                ((Ally) receiver).s = (GameObject) value;
                return unitValue;
            case 24:
                obj = AnimalAnimationCommands.N;
                receiver.getClass();
                ((AnimalAnimationCommands) receiver).u = (Color) value;
                return unitValue;
            case 25:
                obj = AnimalAnimationCommands.N;
                receiver.getClass();
                ((AnimalAnimationCommands) receiver).l = (Float) value;
                return unitValue;
            case 26:
                obj = AnimalAnimationCommands.N;
                receiver.getClass();
                ((AnimalAnimationCommands) receiver).v = (Color) value;
                return unitValue;
            case 27:
                obj = AnimalAnimationCommands.N;
                receiver.getClass();
                ((AnimalAnimationCommands) receiver).w = (Color) value;
                return unitValue;
            case 28:
                obj = AnimalAnimationCommands.N;
                receiver.getClass();
                ((AnimalAnimationCommands) receiver).x = (Color) value;
                return unitValue;
            default:
                obj = AnimalAnimationCommands.N;
                receiver.getClass();
                ((AnimalAnimationCommands) receiver).y = (Color) value;
                return unitValue;
        }
    }
}
