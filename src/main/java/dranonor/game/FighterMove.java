/*
 * Plain data for a move: its selector, name and effect list.
 */
package dranonor.game;

import unnamed.AnimalDataEntry;
import unnamed.ModCountArrayList;

public class FighterMove {
	public AnimalDataEntry selector;
	public String name;
	public ModCountArrayList effects;
}
