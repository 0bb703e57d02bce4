/*
 * Plain data for one effect: its texts, a subeffect list, and strings and colors for animation,
 * particles and sound.
 */
package dranonor.game;

import unnamed.Color;
import unnamed.ModCountArrayList;

public class FighterEffect {
	public String name;
	public String description;
	public ModCountArrayList subeffects;
	public String animation;
	public Color color;
	public Color particleColor;
	public String particleSymbol;
	public String emissionStyle;
	public String particleSound;
}
