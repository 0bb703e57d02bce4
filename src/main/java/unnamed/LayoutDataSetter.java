package unnamed;

import dranonor.game.LandscapePositioner;

/**
 * Sets one field of a {@link LandscapePositioner.LayoutData}, chosen by kind.
 */
public final class LayoutDataSetter implements TwoArgFunction {
    public final byte kind;

    public LayoutDataSetter(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object receiver, Object value) {
        jz0 result;
        switch (kind) {
            case 0: {
                Combatant[] definitions = LandscapePositioner.LayoutData.fieldDefinitions;
                LandscapePositioner.LayoutData data = (LandscapePositioner.LayoutData) receiver;
                data.l0 = (Float) value;
                result = jz0.a;
                break;
            }
            case 1: {
                Combatant[] definitions = LandscapePositioner.LayoutData.fieldDefinitions;
                LandscapePositioner.LayoutData data = (LandscapePositioner.LayoutData) receiver;
                data.m0 = (Vector2) value;
                result = jz0.a;
                break;
            }
            case 2: {
                Combatant[] definitions = LandscapePositioner.LayoutData.fieldDefinitions;
                LandscapePositioner.LayoutData data = (LandscapePositioner.LayoutData) receiver;
                data.n0 = (Vector2) value;
                result = jz0.a;
                break;
            }
            case 3: {
                Combatant[] definitions = LandscapePositioner.LayoutData.fieldDefinitions;
                LandscapePositioner.LayoutData data = (LandscapePositioner.LayoutData) receiver;
                data.g = (Float) value;
                result = jz0.a;
                break;
            }
            case 4: {
                Combatant[] definitions = LandscapePositioner.LayoutData.fieldDefinitions;
                LandscapePositioner.LayoutData data = (LandscapePositioner.LayoutData) receiver;
                data.h = (Float) value;
                result = jz0.a;
                break;
            }
            case 5: {
                Combatant[] definitions = LandscapePositioner.LayoutData.fieldDefinitions;
                LandscapePositioner.LayoutData data = (LandscapePositioner.LayoutData) receiver;
                data.i = (Float) value;
                result = jz0.a;
                break;
            }
            case 6: {
                Combatant[] definitions = LandscapePositioner.LayoutData.fieldDefinitions;
                LandscapePositioner.LayoutData data = (LandscapePositioner.LayoutData) receiver;
                data.j = (Vector2) value;
                result = jz0.a;
                break;
            }
            case 7: {
                Combatant[] definitions = LandscapePositioner.LayoutData.fieldDefinitions;
                LandscapePositioner.LayoutData data = (LandscapePositioner.LayoutData) receiver;
                data.a = (Float) value;
                result = jz0.a;
                break;
            }
            case 8: {
                Combatant[] definitions = LandscapePositioner.LayoutData.fieldDefinitions;
                LandscapePositioner.LayoutData data = (LandscapePositioner.LayoutData) receiver;
                data.k = (Float) value;
                result = jz0.a;
                break;
            }
            case 9: {
                Combatant[] definitions = LandscapePositioner.LayoutData.fieldDefinitions;
                LandscapePositioner.LayoutData data = (LandscapePositioner.LayoutData) receiver;
                data.l = (Float) value;
                result = jz0.a;
                break;
            }
            case 10: {
                Combatant[] definitions = LandscapePositioner.LayoutData.fieldDefinitions;
                LandscapePositioner.LayoutData data = (LandscapePositioner.LayoutData) receiver;
                data.m = (Float) value;
                result = jz0.a;
                break;
            }
            case 11: {
                Combatant[] definitions = LandscapePositioner.LayoutData.fieldDefinitions;
                LandscapePositioner.LayoutData data = (LandscapePositioner.LayoutData) receiver;
                data.Z = (Float) value;
                result = jz0.a;
                break;
            }
            case 12: {
                Combatant[] definitions = LandscapePositioner.LayoutData.fieldDefinitions;
                LandscapePositioner.LayoutData data = (LandscapePositioner.LayoutData) receiver;
                data.n = (Float) value;
                result = jz0.a;
                break;
            }
            case 13: {
                Combatant[] definitions = LandscapePositioner.LayoutData.fieldDefinitions;
                LandscapePositioner.LayoutData data = (LandscapePositioner.LayoutData) receiver;
                data.o = (Float) value;
                result = jz0.a;
                break;
            }
            case 14: {
                Combatant[] definitions = LandscapePositioner.LayoutData.fieldDefinitions;
                LandscapePositioner.LayoutData data = (LandscapePositioner.LayoutData) receiver;
                data.p = (Float) value;
                result = jz0.a;
                break;
            }
            case 15: {
                Combatant[] definitions = LandscapePositioner.LayoutData.fieldDefinitions;
                LandscapePositioner.LayoutData data = (LandscapePositioner.LayoutData) receiver;
                data.q = (Float) value;
                result = jz0.a;
                break;
            }
            case 16: {
                Combatant[] definitions = LandscapePositioner.LayoutData.fieldDefinitions;
                LandscapePositioner.LayoutData data = (LandscapePositioner.LayoutData) receiver;
                data.r = (Float) value;
                result = jz0.a;
                break;
            }
            case 17: {
                Combatant[] definitions = LandscapePositioner.LayoutData.fieldDefinitions;
                LandscapePositioner.LayoutData data = (LandscapePositioner.LayoutData) receiver;
                data.s = (Float) value;
                result = jz0.a;
                break;
            }
            case 18: {
                Combatant[] definitions = LandscapePositioner.LayoutData.fieldDefinitions;
                LandscapePositioner.LayoutData data = (LandscapePositioner.LayoutData) receiver;
                data.t = (Float) value;
                result = jz0.a;
                break;
            }
            case 19: {
                Combatant[] definitions = LandscapePositioner.LayoutData.fieldDefinitions;
                LandscapePositioner.LayoutData data = (LandscapePositioner.LayoutData) receiver;
                data.b = (Float) value;
                result = jz0.a;
                break;
            }
            case 20: {
                Combatant[] definitions = LandscapePositioner.LayoutData.fieldDefinitions;
                LandscapePositioner.LayoutData data = (LandscapePositioner.LayoutData) receiver;
                data.u = (Float) value;
                result = jz0.a;
                break;
            }
            case 21: {
                Combatant[] definitions = LandscapePositioner.LayoutData.fieldDefinitions;
                LandscapePositioner.LayoutData data = (LandscapePositioner.LayoutData) receiver;
                data.v = (Float) value;
                result = jz0.a;
                break;
            }
            case 22: {
                Combatant[] definitions = LandscapePositioner.LayoutData.fieldDefinitions;
                LandscapePositioner.LayoutData data = (LandscapePositioner.LayoutData) receiver;
                data.a0 = (Float) value;
                result = jz0.a;
                break;
            }
            case 23: {
                Combatant[] definitions = LandscapePositioner.LayoutData.fieldDefinitions;
                LandscapePositioner.LayoutData data = (LandscapePositioner.LayoutData) receiver;
                data.w = (Float) value;
                result = jz0.a;
                break;
            }
            case 24: {
                Combatant[] definitions = LandscapePositioner.LayoutData.fieldDefinitions;
                LandscapePositioner.LayoutData data = (LandscapePositioner.LayoutData) receiver;
                data.x = (Float) value;
                result = jz0.a;
                break;
            }
            case 25: {
                Combatant[] definitions = LandscapePositioner.LayoutData.fieldDefinitions;
                LandscapePositioner.LayoutData data = (LandscapePositioner.LayoutData) receiver;
                data.y = (Float) value;
                result = jz0.a;
                break;
            }
            case 26: {
                Combatant[] definitions = LandscapePositioner.LayoutData.fieldDefinitions;
                LandscapePositioner.LayoutData data = (LandscapePositioner.LayoutData) receiver;
                data.z = (Float) value;
                result = jz0.a;
                break;
            }
            case 27: {
                Combatant[] definitions = LandscapePositioner.LayoutData.fieldDefinitions;
                LandscapePositioner.LayoutData data = (LandscapePositioner.LayoutData) receiver;
                data.A = (Float) value;
                result = jz0.a;
                break;
            }
            case 28: {
                Combatant[] definitions = LandscapePositioner.LayoutData.fieldDefinitions;
                LandscapePositioner.LayoutData data = (LandscapePositioner.LayoutData) receiver;
                data.B = (Vector2) value;
                result = jz0.a;
                break;
            }
            default: {
                Combatant[] definitions = LandscapePositioner.LayoutData.fieldDefinitions;
                LandscapePositioner.LayoutData data = (LandscapePositioner.LayoutData) receiver;
                data.C = (Float) value;
                result = jz0.a;
                break;
            }
        }

        return result;
    }
}
