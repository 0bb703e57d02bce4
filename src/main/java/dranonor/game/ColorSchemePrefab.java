/*
 * Holds one colour scheme as plain public fields: a header style, many colours that all start as
 * opaque white, and background gradients. Three getters expose the popup text colour, the popup
 * background colour and the header style. Only the base and circle gradients are listed in the
 * static field bindings, each with a getter lambda and a setter lambda. getFieldBindings hands out
 * that same list for every instance.
 */
package dranonor.game;

import dranonor.engine.MonoBehaviour;

import unnamed.Color;
import unnamed.ColorGradient;
import unnamed.FieldInfo;
import unnamed.FieldType;

/**
 * A colour scheme (the "Assets/ColorSchemes/<name>.prefab" component): the colours and background
 * gradients of the screens, buttons and popups. ColorSchemeControl applies the current one.
 */
public class ColorSchemePrefab extends MonoBehaviour {
    /** How the popup header is drawn. */
    public enum popup_header_bg_style_t { filled, outline }

    /**
     * Filled unless the scheme sets outline.
     */
    public popup_header_bg_style_t popupHeaderBgStyle = popup_header_bg_style_t.filled;

    /**
     * Every colour defaults to opaque white with all channels at 1, so any colour the scheme
     * leaves unset shows as white.
     */
    public Color accentTextColor = new Color(1f, 1f, 1f, 1f);
    /**
     * Returns the popupTextColor object itself, not a copy, so changing the returned colour
     * changes the scheme. The same holds for getPopupBgColor and popupBackgroundColor.
     */
    public final Color getTextColor() { return popupTextColor; }
    public final Color getPopupBgColor() { return popupBackgroundColor; }
    public final popup_header_bg_style_t getPopupHeaderStyle() { return popupHeaderBgStyle; }
    /**
     * Three colours in one declaration; each gets its own white Color, so changing one leaves the
     * other two unchanged.
     */
    public Color lockedBackgroundColor = new Color(1f, 1f, 1f, 1f), lockedTextColor = new Color(1f, 1f, 1f, 1f), lockedCheckColor = new Color(1f, 1f, 1f, 1f);
    public Color achievementsIconColor = new Color(1f, 1f, 1f, 1f);
    public Color achievementsTextColor = new Color(1f, 1f, 1f, 1f);
    public Color animalBackgroundColor = new Color(1f, 1f, 1f, 1f);
    public Color animalNameColor = new Color(1f, 1f, 1f, 1f);
    public Color animalNameTextColor = new Color(1f, 1f, 1f, 1f);
    public Color arenaButtonColor = new Color(1f, 1f, 1f, 1f);
    public Color arenaButtonTextColor = new Color(1f, 1f, 1f, 1f);
    public Color backgroundColor = new Color(1f, 1f, 1f, 1f);
    public Color baseColor = new Color(1f, 1f, 1f, 1f);
    public Color battleIconColor = new Color(1f, 1f, 1f, 1f);
    public Color battleTextColor = new Color(1f, 1f, 1f, 1f);
    public Color bgColor = new Color(1f, 1f, 1f, 1f);
    public Color buttonFrameColor = new Color(1f, 1f, 1f, 1f);
    public Color cashoutIconColor = new Color(1f, 1f, 1f, 1f);
    public Color cashoutTextColor = new Color(1f, 1f, 1f, 1f);
    public Color counterColor = new Color(1f, 1f, 1f, 1f);
    public Color dadColor = new Color(1f, 1f, 1f, 1f);
    public Color dadFlashColor = new Color(1f, 1f, 1f, 1f);
    public Color headerColor = new Color(1f, 1f, 1f, 1f);
    public Color highlightColor = new Color(1f, 1f, 1f, 1f);
    public Color logoutIconColor = new Color(1f, 1f, 1f, 1f);
    public Color logoutTextColor = new Color(1f, 1f, 1f, 1f);
    public Color momColor = new Color(1f, 1f, 1f, 1f);
    public Color panelColor = new Color(1f, 1f, 1f, 1f);
    public Color playIconColor = new Color(1f, 1f, 1f, 1f);
    public Color playTextColor = new Color(1f, 1f, 1f, 1f);
    public Color popupBackgroundColor = new Color(1f, 1f, 1f, 1f);
    public Color popupButtonColor = new Color(1f, 1f, 1f, 1f);
    public Color popupFrameColor = new Color(1f, 1f, 1f, 1f);
    public Color popupHeaderColor = new Color(1f, 1f, 1f, 1f);
    public Color popupTextColor = new Color(1f, 1f, 1f, 1f);
    public Color primaryDecorColor = new Color(1f, 1f, 1f, 1f);
    public Color rankBackgroundColor = new Color(1f, 1f, 1f, 1f);
    public Color secondaryDecorColor = new Color(1f, 1f, 1f, 1f);
    public Color sellButtonTextColor = new Color(1f, 1f, 1f, 1f);
    public Color settingsIconColor = new Color(1f, 1f, 1f, 1f);
    public Color settingsTextColor = new Color(1f, 1f, 1f, 1f);
    public Color shareIconColor = new Color(1f, 1f, 1f, 1f);
    public Color shareTextColor = new Color(1f, 1f, 1f, 1f);
    public Color shopIconColor = new Color(1f, 1f, 1f, 1f);
    public Color shopTextColor = new Color(1f, 1f, 1f, 1f);
    public Color shuffleButtonColor = new Color(1f, 1f, 1f, 1f);
    public Color sortButtonHighlightedColor = new Color(1f, 1f, 1f, 1f);
    public Color sortButtonNormalColor = new Color(1f, 1f, 1f, 1f);
    public Color tertiaryDecorColor = new Color(1f, 1f, 1f, 1f);
    public Color titleColor = new Color(1f, 1f, 1f, 1f);
    public Color trimColor = new Color(1f, 1f, 1f, 1f);

    /** Gradients of the background (the flash is the short gradient shown on a shuffle). */
    public ColorGradient achievesGradient;
    /**
     * These are object fields, so each gradient is null until a binding or other code assigns it.
     */
    public ColorGradient arenaGradient;
    public ColorGradient arenaGradient3;
    public ColorGradient arenaGradient2;
    public ColorGradient arenaGradients;
    public ColorGradient backgroundGradient;
    public ColorGradient baseGradient;
    public ColorGradient circleGradient;
    public ColorGradient dadGradient;
    public ColorGradient legacyGradient;
    public ColorGradient momGradient;
    public ColorGradient fuseGradient;

    /** The gradients the scheme prefab sets (the others keep their defaults). */
    public static final FieldInfo[] fields = {
        new FieldInfo("base_gradient", FieldType.GRADIENT, o -> ((ColorSchemePrefab) o).baseGradient, (o, v) -> { ((ColorSchemePrefab) o).baseGradient = (ColorGradient) v; return null; }, (byte) 2),
        new FieldInfo("circle_gradient", FieldType.GRADIENT, o -> ((ColorSchemePrefab) o).circleGradient, (o, v) -> { ((ColorSchemePrefab) o).circleGradient = (ColorGradient) v; return null; }, (byte) 2)};

    /**
     * Returns the one static array shared by all schemes, so replacing an element changes the
     * bindings of every instance. Each binding's getter reads its field, and its setter casts the
     * value to ColorGradient and returns null. A value of any other type makes the setter throw
     * ClassCastException.
     */
    @Override
    public FieldInfo[] getFieldBindings() { return fields; }
}
