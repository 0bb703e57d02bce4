/*
 * Plain holder for a fighter's four move slots, effect, trigger and status lists, and skills; no
 * behaviour.
 */
package dranonor.game;

import unnamed.ModCountArrayList;

public class FighterData {
	public FighterMove move1;
	public FighterMove move2;
	public FighterMove move3;
	public FighterMove move4;
	public ModCountArrayList effects;
	public ModCountArrayList triggers;
	public ModCountArrayList statusEffects;
	public BattleShared.creature_skills_ skills;
}
