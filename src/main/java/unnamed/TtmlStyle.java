/*
 * Holds TTML text style attributes, where an unset value is -1, null, false or Float.MAX_VALUE.
 * inheritFrom fills only the fields still unset from a parent style, so values already set on this
 * style take priority. Calling it once for each ancestor, nearest first, lets the closest ancestor
 * win.
 */
package unnamed;

import android.text.Layout;

public final class TtmlStyle {
	public String id;
	public int bold;
	public int italic;
	public String fontFamily;
	public String linkId;
	public String imageId;
	public boolean hasFontColor;
	public float fontSize;
	public String tagName;
	public boolean hasBackgroundColor;
	public TextShadow shadow;
	public int fontColor;
	public Layout.Alignment multiRowAlign;
	public int backgroundColor;
	public int underline;
	public int linethrough;
	public int fontSizeUnit;
	public Layout.Alignment textAlign;
	public int textCombine;
	public int fontWeight;
	public float shearPercentage;
	public int rubyPosition;

	/**
	 * Sets the sentinels that inheritFrom tests. Font and background colour use the separate
	 * has-flags instead, so every int stays usable as a colour.
	 */
	public TtmlStyle() {
		underline = -1;
		linethrough = -1;
		bold = -1;
		italic = -1;
		fontSizeUnit = -1;
		rubyPosition = -1;
		textCombine = -1;
		fontWeight = -1;
		shearPercentage = Float.MAX_VALUE;
	}

	public final void inheritFrom(TtmlStyle ttmlStyle) {
		int n;
		String str;
		Layout.Alignment alignment;
		// A null parent leaves every field unchanged.
		if (ttmlStyle != null) {
			// Copies the colour only when the parent has one, so a parent without a colour never
			// clears this style's flag.
			if (!hasFontColor && ttmlStyle.hasFontColor) {
				fontColor = ttmlStyle.fontColor;
				hasFontColor = true;
			}
			if (bold == -1) {
				bold = ttmlStyle.bold;
			}
			if (italic == -1) {
				italic = ttmlStyle.italic;
			}
			if (fontFamily == null && (str = ttmlStyle.fontFamily) != null) {
				fontFamily = str;
			}
			if (underline == -1) {
				underline = ttmlStyle.underline;
			}
			if (linethrough == -1) {
				linethrough = ttmlStyle.linethrough;
			}
			if (textCombine == -1) {
				textCombine = ttmlStyle.textCombine;
			}
			if (textAlign == null && (alignment = ttmlStyle.textAlign) != null) {
				textAlign = alignment;
			}
			if (multiRowAlign == null && (alignment = ttmlStyle.multiRowAlign) != null) {
				multiRowAlign = alignment;
			}
			if (fontWeight == -1) {
				fontWeight = ttmlStyle.fontWeight;
			}
			// Size and unit move as a pair, keyed on the unit. A child with unit -1 and a parent
			// with unit 2 and size 1.5 ends with both, dropping the child's own size.
			if (fontSizeUnit == -1) {
				fontSizeUnit = ttmlStyle.fontSizeUnit;
				fontSize = ttmlStyle.fontSize;
			}
			// Copied whenever this style's value is null, even when the parent's value is also
			// null.
			if (shadow == null) {
				shadow = ttmlStyle.shadow;
			}
			if (shearPercentage == Float.MAX_VALUE) {
				shearPercentage = ttmlStyle.shearPercentage;
			}
			if (linkId == null) {
				linkId = ttmlStyle.linkId;
			}
			if (imageId == null) {
				imageId = ttmlStyle.imageId;
			}
			if (tagName == null) {
				tagName = ttmlStyle.tagName;
			}
			if (!hasBackgroundColor && ttmlStyle.hasBackgroundColor) {
				backgroundColor = ttmlStyle.backgroundColor;
				hasBackgroundColor = true;
			}
			// Copies only a parent position that is set, so -1 stays in place when neither style
			// has one.
			if (rubyPosition == -1 && (n = ttmlStyle.rubyPosition) != -1) {
				rubyPosition = n;
			}
		}
	}
}
