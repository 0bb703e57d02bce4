/*
 * Writes one colour or gradient field of a ColorSchemePrefab, the field being fixed by an index
 * given at construction, so each instance acts as a two-argument setter for a single field.
 * Callers pass the prefab as the first argument and the new value as the second.
 */
package unnamed;

import dranonor.game.ColorSchemePrefab;

public final class ColorSchemeFieldSetter implements TwoArgFunction
{
    /**
     * Indices 0 to 26 select colorN, 27 and 28 the gradients, and any other value, including
     * negatives, falls through to color29.
     */
    public final byte fieldIndex;

    public ColorSchemeFieldSetter(byte fieldIndex)
    {
        this.fieldIndex = fieldIndex;
    }

    // Assigns the value to the scheme field selected by fieldIndex.
    @Override
    public final Object invoke(Object target, Object arg1)
    {
        // A target that is not a ColorSchemePrefab, or a value of the wrong type for the chosen
        // field, fails with ClassCastException.
        final ColorSchemePrefab scheme = (ColorSchemePrefab) target;
        switch (this.fieldIndex)
        {
            case 0: scheme.color0 = (Color) arg1; break;
            case 1: scheme.color1 = (Color) arg1; break;
            case 2: scheme.color2 = (Color) arg1; break;
            case 3: scheme.color3 = (Color) arg1; break;
            case 4: scheme.color4 = (Color) arg1; break;
            case 5: scheme.color5 = (Color) arg1; break;
            case 6: scheme.color6 = (Color) arg1; break;
            case 7: scheme.color7 = (Color) arg1; break;
            case 8: scheme.color8 = (Color) arg1; break;
            case 9: scheme.color9 = (Color) arg1; break;
            case 10: scheme.color10 = (Color) arg1; break;
            case 11: scheme.color11 = (Color) arg1; break;
            case 12: scheme.color12 = (Color) arg1; break;
            case 13: scheme.color13 = (Color) arg1; break;
            case 14: scheme.color14 = (Color) arg1; break;
            case 15: scheme.color15 = (Color) arg1; break;
            case 16: scheme.color16 = (Color) arg1; break;
            case 17: scheme.color17 = (Color) arg1; break;
            case 18: scheme.color18 = (Color) arg1; break;
            case 19: scheme.color19 = (Color) arg1; break;
            case 20: scheme.color20 = (Color) arg1; break;
            case 21: scheme.color21 = (Color) arg1; break;
            case 22: scheme.color22 = (Color) arg1; break;
            case 23: scheme.color23 = (Color) arg1; break;
            case 24: scheme.color24 = (Color) arg1; break;
            case 25: scheme.color25 = (Color) arg1; break;
            case 26: scheme.color26 = (Color) arg1; break;
            // Only indices 27 and 28 take a ColorGradient; passing a Color for them fails the
            // cast.
            case 27: scheme.gradient27 = (ColorGradient) arg1; break;
            case 28: scheme.gradient28 = (ColorGradient) arg1; break;
            default: scheme.color29 = (Color) arg1; break;
        }
        // Unit.INSTANCE is returned because the setter yields no value of its own.
        return Unit.INSTANCE;
    }
}
