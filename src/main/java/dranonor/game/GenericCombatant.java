/*
 * Holds a battle creature's stats, HP and active effects, and exposes them both as Java methods
 * and through a name-based dispatcher used by scripts. Resolved effects change HP and may cancel
 * lasting effects, and GetSkill sums stat modifiers from the lasting effects on top of the base
 * skills. applyLastingEffect picks a reapply style and passes it to createLastingEffect, which
 * builds the effect and appends it to immediateEffects. AdvanceAllRepeatEffects is meant for turn
 * start, ticking timers and purging finished effects. Every loop over lastingEffects checks the
 * list's version and throws if the list changes mid-scan.
 */
package dranonor.game;

import dranonor.engine.MonoBehaviour;

import java.util.Iterator;

import unnamed.AnimalDataEntry;
import unnamed.BooleanBox;
import unnamed.BoundCallback;
import unnamed.Callback;
import unnamed.Callback1;
import unnamed.Color;
import unnamed.DebugLog;
import unnamed.EqualityHelpers;
import unnamed.ErrorCallback;
import unnamed.EventCallback;
import unnamed.FieldAccessor;
import unnamed.FieldInfo;
import unnamed.FieldSetter;
import unnamed.FieldType;
import unnamed.MapEntry;
import unnamed.ModCountArrayList;
import unnamed.ObjectBox;
import unnamed.ObjectBoxGetter;
import unnamed.ObjectBoxSetter;
import unnamed.ParseFailureHandler;
import unnamed.ParseHandlers;
import unnamed.SystemHelpers;
import unnamed.ThrowHelper;
import unnamed.Unit;

public class GenericCombatant extends MonoBehaviour {

	/**
	 * Binding table returned by getFieldBindings, with six entries exposing the level, team, HP,
	 * dead and shiny fields under snake_case names.
	 */
	public static final FieldInfo[] FIELDS;

	public EventCallback onStatChanged;

	public Callback1 onFlashed;

	public int level;

	// negative for enemies, positive for allies
	public int teamId;

	/**
	 * Upper bound used when ApplyResolvedEffect clamps currHp.
	 */
	public int maxHp;

	// if zero, dead
	public int currHp;

	/**
	 * Set by the "Die" dispatch, which also clears both effect lists.
	 */
	public boolean dead;

	// set while the creature fades out after dying
	public boolean fadingOut;

	// empty if not shiny
	public String shinyStr;

	/**
	 * Invoked once after ApplyResolvedEffect applies a nonzero HP delta, even if the clamp left
	 * currHp unchanged.
	 */
	public Callback onHpChanged;

	/**
	 * Its receiver is cast to Ally, which shows the HP change when ApplyResolvedEffect is asked to
	 * report to allies.
	 */
	public BoundCallback allyOwner;

	/**
	 * Receives an opaque red Color on damage and green on healing.
	 */
	public Callback1 onColorFlash;

	/**
	 * Invoked after a purge pass in AdvanceAllRepeatEffects, or after the cancel pass in
	 * ApplyResolvedEffect.
	 */
	public Callback onEffectsExpired;

	public EventCallback onAttacked;

	public EventCallback onMoved;

	/**
	 * Base stats that GetSkill starts from before effect modifiers are added.
	 */
	public BattleShared.creature_skills_ skills = new BattleShared.creature_skills_();

	/**
	 * createLastingEffect appends every effect it builds here, not to lastingEffects.
	 */
	public final ModCountArrayList immediateEffects = new ModCountArrayList();

	/**
	 * Effects that every scan below walks; the scans throw if the list's version changes mid-walk.
	 */
	public final ModCountArrayList lastingEffects = new ModCountArrayList();

	static {
		FieldType intType = FieldType.INT;
		// Each entry gives a script-facing name, a value type, and an accessor and setter pair.
		FIELDS = new FieldInfo[]{new FieldInfo("level", intType, new FieldAccessor((byte) 11), new FieldSetter((byte) 17), (byte) 2),
				new FieldInfo("team_id", intType, new FieldAccessor((byte) 13), new FieldSetter((byte) 18), (byte) 2),
				new FieldInfo("start_hp", intType, new FieldAccessor((byte) 14), new FieldSetter((byte) 19), (byte) 2),
				new FieldInfo("curr_hp", intType, new FieldAccessor((byte) 9), new FieldSetter((byte) 14), (byte) 2),
				new FieldInfo("dead", FieldType.BOOL, new FieldAccessor((byte) 10), new FieldSetter((byte) 15), (byte) 2),
				new FieldInfo("shiny_str", FieldType.STRING, new FieldAccessor((byte) 12), new FieldSetter((byte) 16), (byte) 2)};
	}

	// The same table under the name the binding readers use.
	public static final FieldInfo[] fieldInfos = FIELDS;

	/**
	 * Removes only the first SubEffect whose type matches, from the list that
	 * lastHandlers.getValue() returns. A list with no match is left as it was, and an empty list
	 * is a no-op. Example: types [LAST, X, LAST] with LAST leaves [X, LAST].
	 */
	public static void removeFirstEffectOfType(SubEffect.type_ searchFor, ParseHandlers lastHandlers) {
		int index = -1;
		boolean found = false;
		// The list is fetched again on each pass rather than cached, so the handlers decide which
		// list is searched.
		for(int i = 0; i < ((ModCountArrayList) lastHandlers.getValue()).size(); ++i) {
			if(((SubEffect) ((ModCountArrayList) lastHandlers.getValue()).get(i)).type == searchFor) {
				index = i;
				found = true;
				break;
			}
		}
		// Removal waits until the scan has stopped, so the loop never indexes a list that has
		// shrunk.
		if(found)
			((ModCountArrayList) lastHandlers.getValue()).remove(index);
	}

	@Override
	public final FieldInfo[] getFieldBindings() {
		return FIELDS;
	}

	@Override
	public final Object callMethod(String name, Object[] args) {
		int hashCode = name.hashCode();
		kotlin.Unit unit = Unit.INSTANCE;
		// The switch on hashCode only narrows the search; the equals check in each case is what
		// selects a method, so two names sharing a hash cannot be confused.
		switch (hashCode) {
			case -831646904:
				if (name.equals("AdvanceAllRepeatEffects") && args.length == 0) {
					AdvanceAllRepeatEffects();
					return unit;
				}
				break;
			case -454650391:
				if (name.equals("IsStunned") && args.length == 0) {
					return IsStunned();
				}
				break;
			case -178465034:
				if (name.equals("IsUntouchable") && args.length == 0) {
					// Untouchable means an EFF_IMP_HIT lasting effect is active, no matter which
					// team applied it; the same-team report is collected but ignored.
					BooleanBox wrapper = new BooleanBox();
					ParseHandlers handlers = new ParseHandlers(
						new ParseFailureHandler(wrapper, (byte) 6),
						new ErrorCallback(wrapper, (byte) 5),
						null,
						(byte) 5
					);
					return hasActiveEffect(SubEffect.type_.EFF_IMP_HIT, handlers);
				}
				break;
			case -106062465:
				if (name.equals("SpringTrapsOnAttacked") && args.length == 1) {
					Object attacker = args[0];
					// A null attacker passes this check and is forwarded as-is; only a non-null
					// object of another type is rejected.
					if (attacker != null && !(attacker instanceof GenericCombatant)) {
						break;
					}
					SpringTrapsOnAttacked((GenericCombatant) attacker);
					return unit;
				}
				break;
			case 68704:
				if (name.equals("Die") && args.length == 0) {
					// Dying only sets the flag and drops all effects; currHp and the callbacks are
					// left untouched.
					dead = true;
					immediateEffects.clear();
					lastingEffects.clear();
					return unit;
				}
				break;
			case 329460838:
				if (name.equals("HasGoodReflect") && args.length == 0) {
					return HasGoodReflect();
				}
				break;
			case 590415511:
				if (name.equals("ApplyResolvedEffect") && args.length == 2) {
					Object resolved = args[0];
					if (resolved != null && !(resolved instanceof ResolvedEffect)) {
						break;
					}
					Object applyToAllies = args[1];
					// The flag must be a non-null Boolean; otherwise the call falls through to
					// NO_RESULT.
					if (applyToAllies instanceof Boolean) {
						ApplyResolvedEffect((ResolvedEffect) resolved, (Boolean) applyToAllies);
						return unit;
					}
				}
				break;
			case 1117845778:
				if (name.equals("HasBadReflect") && args.length == 0) {
					return HasBadReflect();
				}
				break;
			case 1456812315:
				if (name.equals("SpringTrapsOnMoved") && args.length == 0) {
					SpringTrapsOnMoved();
					return unit;
				}
				break;
			case 2029966523:
				if (name.equals("GetSkill") && args.length == 1) {
					Object skillName = args[0];
					if (skillName != null && !(skillName instanceof String)) {
						break;
					}
					return GetSkill((String) skillName);
				}
				break;
			default:
				break;
		}
		return MonoBehaviour.NO_RESULT;
	}

	// to call at turn start
	public final void AdvanceAllRepeatEffects() {
		ModCountArrayList purge = new ModCountArrayList();
		ModCountArrayList lastingEffects = this.lastingEffects;
		int modCount = lastingEffects.version();
		int purgeIndex = 0;
		int i = 0;
		while (lastingEffects.version() == modCount) {
			if (i < lastingEffects.size()) {
				LastingEffect x = (LastingEffect) lastingEffects.get(i);
				i++;
				if (x.justApplied) {
					x.justApplied = false;
				}
				else if (x.style == LastingEffect.lasting_effect_style.reapply_every_turn || x.style == LastingEffect.lasting_effect_style.exist_but_dont_reapply) {
					int turnsLeft = --x.turnsLeft;
					x.appliedThisTurn = false;
					// Only exactly zero purges, so a counter that starts at zero or below goes
					// negative and the effect stays.
					if (turnsLeft == 0) {
						purge.add(x);
					}
				}
				else if (x.style == LastingEffect.lasting_effect_style.countdown) {
					int countdownLeft = --x.countdownLeft;
					x.countedThisTurn = false;
					if (countdownLeft == 0) {
						purge.add(x);
					}
				}
				else if (x.style == LastingEffect.lasting_effect_style.trap) {
					if (x.triggered && x.triggerRegistered && x.triggerResolved)
						purge.add(x);
				}
				continue;
			}
			// Finished effects are collected first and removed only after the scan, so removing
			// them cannot trip the version check of the loop above. onEffectsExpired runs only
			// when something was purged.
			if (purge.size() > 0) {
				int purgeModCount = purge.version();
				while (purge.version() == purgeModCount) {
					if (purgeIndex < purge.size()) {
						lastingEffects.remove((LastingEffect) purge.get(purgeIndex));
						purgeIndex++;
						continue;
					}
					if (onEffectsExpired != null) {
						onEffectsExpired.invoke();
					}
					return;
				}
				ThrowHelper.throwInvalidOperation("Collection was modified; enumeration operation may not execute.");
			}
			return;
		}
		ThrowHelper.throwInvalidOperation("Collection was modified; enumeration operation may not execute.");
	}

	public final void ApplyResolvedEffect(ResolvedEffect resolved, boolean applyToAllies) {
		// Adds up one signed HP delta from every damage and heal entry in resultMap, then applies
		// it once. Example: damage 12 and heal 5 give -7; currHp 10 becomes 3, while currHp 4
		// would reach -3 and clamp to 0.
		Iterator iterator = resolved.resultMap.iterator();
		int purgeIndex = 0;
		int delta = 0;
		boolean wasCrit = false;
		boolean hasCancel = false;

		while (iterator.hasNext()) {
			MapEntry kv = (MapEntry) iterator.next();
			AnimalDataEntry auto = (AnimalDataEntry) kv.value;
			Object type = kv.key;
			if (type == SubEffect.type_.EFF_DEC_HP) {
				delta -= (Integer) auto.get("damage");
				// Any damage entry with a "crit" key marks the whole delta as critical for the
				// ally display.
				if (auto.has("crit"))
					wasCrit = true;
			}
			else if (type == SubEffect.type_.EFF_INC_HP) {
				delta += (Integer) auto.get("heal");
			}
			else if (type == SubEffect.type_.EFF_AUTO_DEC_HP) {
				delta -= (Integer) auto.get("damage");
			}
			else if (type == SubEffect.type_.EFF_CANCEL) {
				hasCancel = true;
			}
		}
		if (delta != 0) {
			// A combatant already at zero HP is neither damaged nor healed, but the clamp,
			// callbacks and flash below still run.
			if (currHp != 0) {
				currHp += delta;
			}
			if (currHp < 0)
				currHp = 0;
			else if (currHp > maxHp)
				currHp = maxHp;
			if (onHpChanged != null) {
				onHpChanged.invoke();
			}

			if (applyToAllies && allyOwner != null) {
				Ally ally = (Ally) allyOwner.receiver;
				ally.showHpChange(delta, wasCrit);
			}

			if (delta < 0 && onColorFlash != null) {
				Color redOverlay = new Color(1.0F, 0.0F, 0.0F, 1.0F);
				onColorFlash.invoke(redOverlay);
			}
			else if (delta > 0 && onColorFlash != null) {
				Color greenOverlay = new Color(0.0F, 1.0F, 0.0F, 1.0F);
				onColorFlash.invoke(greenOverlay);
			}
		}

		// A cancel entry removes every non-trap lasting effect that has at least one sub-effect
		// isCancellable accepts, given whether the effect's source shares this combatant's team.
		// Traps are removed only when they fire on movement.
		if (hasCancel) {
			ModCountArrayList purge = new ModCountArrayList();
			ModCountArrayList lastingEffects = this.lastingEffects;
			int modCount = lastingEffects.version();
			int i = 0;
			while (lastingEffects.version() == modCount) {
				if (i < lastingEffects.size()) {
					LastingEffect x = (LastingEffect) lastingEffects.get(i);
					i++;
					if (x.style != LastingEffect.lasting_effect_style.trap) {
						ModCountArrayList subEffects = BattleShared.Companion.getSubEffects(x.effectData, x.subEffectName);
						int subModCount = subEffects.version();
						int j = 0;
						while (true) {
							if (subEffects.version() != subModCount) {
								ThrowHelper.throwInvalidOperation("Collection was modified; enumeration operation may not execute.");
								return;
							}
							if (j >= subEffects.size()) {
								break;
							}
							SubEffect xx = (SubEffect) subEffects.get(j);
							j++;
							boolean sameTeam = x.source.teamId == teamId;
							if (BattleShared.Companion.isCancellable(xx, sameTeam)) {
								purge.add(x);
								// One cancellable sub-effect is enough, so the scan stops early
								// and the effect is never added to purge twice.
								break;
							}
						}
					}
					else if (x.activationLogic == LastingEffect.trap_activation_logic.if_move_at_all) {
						purge.add(x);
					}
					continue;
				}
				// This pass runs even when purge is empty, so onEffectsExpired fires on every
				// cancel.
				int purgeModCount = purge.version();
				while (purge.version() == purgeModCount) {
					if (purgeIndex < purge.size()) {
						lastingEffects.remove((LastingEffect) purge.get(purgeIndex));
						purgeIndex++;
						continue;
					}
					if (onEffectsExpired != null) {
						onEffectsExpired.invoke();
					}
					return;
				}
				ThrowHelper.throwInvalidOperation("Collection was modified; enumeration operation may not execute.");
				return;
			}
			ThrowHelper.throwInvalidOperation("Collection was modified; enumeration operation may not execute.");
		}
	}

	/**
	 * Returns a base stat shifted by every matching modifier on non-countdown, non-trap lasting
	 * effects, each scaled by scaleIntensity from the effect's intensity. A result of zero or less
	 * becomes 1. Example: attack 5 with one EFF_DEC_OUT_DMG that scales to 7 gives -2, so 1 is
	 * returned. A null or unknown stat name throws.
	 */
	public final int GetSkill(String forWhat_) {
		if (forWhat_ == null) {
			throw sneakyThrow(new Exception());
		}
		int baseStat;
		switch (forWhat_) {
			case "accuracy":
				baseStat = skills.accuracy;
				break;
			case "attack":
				baseStat = skills.attack;
				break;
			case "luck":
				baseStat = skills.luck;
				break;
			case "dodge":
				baseStat = skills.dodge;
				break;
			case "defense":
				baseStat = skills.defense;
				break;
			case "vitality":
				baseStat = skills.vitality;
				break;
			default:
				throw sneakyThrow(new Exception());
		}
		ModCountArrayList lastingEffects = this.lastingEffects;
		int modCount = lastingEffects.version();
		int i = 0;
		while (lastingEffects.version() == modCount) {
			if (i >= lastingEffects.size()) {
				if (baseStat <= 0)
					return 1;
				return baseStat;
			}
			LastingEffect effectAt = (LastingEffect) lastingEffects.get(i);
			i++;
			int intensity = effectAt.intensity;
			// Countdown and trap effects are skipped here, so they never shift a stat.
			if (effectAt.style == LastingEffect.lasting_effect_style.countdown || effectAt.style == LastingEffect.lasting_effect_style.trap)
				continue;
			ModCountArrayList targetFinder = BattleShared.Companion.getSubEffects(effectAt.effectData, effectAt.subEffectName);
			int subModCount = targetFinder.version();
			int j = 0;
			while (true) {
				if (targetFinder.version() != subModCount) {
					ThrowHelper.throwInvalidOperation("Collection was modified; enumeration operation may not execute.");
					return 0;
				}
				if (j >= targetFinder.size()) {
					break;
				}
				SubEffect rle = (SubEffect) targetFinder.get(j);
				j++;
				switch (forWhat_) {
					case "accuracy":
						if (rle.type == SubEffect.type_.EFF_INC_ACC)
							baseStat = baseStat + BattleShared.Companion.scaleIntensity(rle.lengthOrIntensity, intensity);
						else if (rle.type == SubEffect.type_.EFF_DEC_ACC)
							baseStat = baseStat - BattleShared.Companion.scaleIntensity(rle.lengthOrIntensity, intensity);
						break;
					case "attack":
						if (rle.type == SubEffect.type_.EFF_INC_OUT_DMG)
							baseStat = baseStat + BattleShared.Companion.scaleIntensity(rle.lengthOrIntensity, intensity);
						else if (rle.type == SubEffect.type_.EFF_DEC_OUT_DMG)
							baseStat = baseStat - BattleShared.Companion.scaleIntensity(rle.lengthOrIntensity, intensity);
						break;
					case "luck":
						if (rle.type == SubEffect.type_.EFF_INC_CRIT)
							baseStat = baseStat + BattleShared.Companion.scaleIntensity(rle.lengthOrIntensity, intensity);
						else if (rle.type == SubEffect.type_.EFF_DEC_CRIT)
							baseStat = baseStat - BattleShared.Companion.scaleIntensity(rle.lengthOrIntensity, intensity);
						break;
					case "dodge":
						if (rle.type == SubEffect.type_.EFF_INC_DG)
							baseStat = baseStat + BattleShared.Companion.scaleIntensity(rle.lengthOrIntensity, intensity);
						else if (rle.type == SubEffect.type_.EFF_DEC_DG)
							baseStat = baseStat - BattleShared.Companion.scaleIntensity(rle.lengthOrIntensity, intensity);
						break;
					// Defense rises when incoming damage is lowered and falls when it is raised,
					// the reverse of the other stats' INC/DEC pairing.
					case "defense":
						if (rle.type == SubEffect.type_.EFF_DEC_IN_DMG)
							baseStat = baseStat + BattleShared.Companion.scaleIntensity(rle.lengthOrIntensity, intensity);
						else if (rle.type == SubEffect.type_.EFF_INC_IN_DMG)
							baseStat = baseStat - BattleShared.Companion.scaleIntensity(rle.lengthOrIntensity, intensity);
						break;
					case "vitality":
						// No effect type changes vitality, so it only gets the floor of 1.
						break;
					default:
						throw sneakyThrow(new Exception());
				}
			}
		}
		ThrowHelper.throwInvalidOperation("Collection was modified; enumeration operation may not execute.");
		return 0;
	}

	public final boolean HasBadReflect() {
		// Reflect counts as bad here when hasActiveEffect finds an EFF_REF_DMG effect and
		// wrapper.value is false afterwards.
		BooleanBox wrapper = new BooleanBox();
		boolean result = hasActiveEffect(SubEffect.type_.EFF_REF_DMG, new ParseHandlers(
			new ParseFailureHandler(wrapper, (byte) 5),
			new ErrorCallback(wrapper, (byte) 8),
			null,
			(byte) 5
		));
		return result && !wrapper.value;
	}

	// Reports through lastHandlers whether the matching effect came from this combatant's own team.
	public final boolean hasActiveEffect(SubEffect.type_ toCheck, ParseHandlers lastHandlers) {
		// Only the first non-countdown, non-trap effect holding a sub-effect of the asked type
		// counts. For that effect, TRUE is passed to lastHandlers.setValue when its source's
		// teamId equals this teamId, otherwise FALSE. When nothing matches, setValue is never
		// called and the result is false.
		ModCountArrayList lastingEffects = this.lastingEffects;
		int modCount = lastingEffects.version();
		int i = 0;
		while (lastingEffects.version() == modCount) {
			if (i >= lastingEffects.size()) {
				return false;
			}
			LastingEffect x = (LastingEffect) lastingEffects.get(i);
			i++;
			if (x.style == LastingEffect.lasting_effect_style.countdown || x.style == LastingEffect.lasting_effect_style.trap)
				continue;
			ModCountArrayList subEffects = BattleShared.Companion.getSubEffects(x.effectData, x.subEffectName);
			int subModCount = subEffects.version();
			int j = 0;
			// The inner loop exits on either a finished list or a version change; the check after
			// it tells the two apart and throws only on a change.
			while (subEffects.version() == subModCount) {
				if (j >= subEffects.size()) {
					break;
				}
				SubEffect subEff = (SubEffect) subEffects.get(j);
				j++;
				if (subEff.type == toCheck) {
					if (x.source.teamId == this.teamId)
						lastHandlers.setValue(Boolean.TRUE);
					else
						lastHandlers.setValue(Boolean.FALSE);
					return true;
				}
			}
			if (subEffects.version() != subModCount) {
				ThrowHelper.throwInvalidOperation("Collection was modified; enumeration operation may not execute.");
				return false;
			}
		}
		ThrowHelper.throwInvalidOperation("Collection was modified; enumeration operation may not execute.");
		return false;
	}

	public final boolean HasGoodReflect() {
		// The mirror of HasBadReflect: true only when a reflect effect is found and wrapper.value
		// is true afterwards.
		BooleanBox wrapper = new BooleanBox();
		boolean result = hasActiveEffect(SubEffect.type_.EFF_REF_DMG, new ParseHandlers(
			new ParseFailureHandler(wrapper, (byte) 8),
			new ErrorCallback(wrapper, (byte) 7),
			null,
			(byte) 5
		));
		return result && wrapper.value;
	}

	public final boolean IsStunned() {
		// Stunned means an EFF_LSE_TRN lasting effect is active; the source team does not matter.
		BooleanBox wrapper = new BooleanBox();
		return hasActiveEffect(SubEffect.type_.EFF_LSE_TRN, new ParseHandlers(
			new ParseFailureHandler(wrapper, (byte) 7),
			new ErrorCallback(wrapper, (byte) 6),
			null,
			(byte) 5
		));
	}

	// Chooses the reapply mode from the effect's sub-effects, then creates the lasting effect.
	public final void applyLastingEffect(AnimalDataEntry effect, String subEffectName, GenericCombatant source,
			boolean forceLasting, int duration, BattleShared.creature_skills_ skills, int intensity, String modifierKey) {
		// remaining holds the sub-effect list with the first LAST and first LENGTH entries taken
		// out; the handlers below give removeFirstEffectOfType and countEntries their access to
		// it.
		ObjectBox remaining = new ObjectBox();
		remaining.value = BattleShared.Companion.getSubEffects(effect, subEffectName);
		removeFirstEffectOfType(SubEffect.type_.LAST, new ParseHandlers(
			new ObjectBoxGetter(remaining, (byte) 26),
			new ObjectBoxSetter(remaining, (byte) 1),
			null,
			(byte) 5
		));
		removeFirstEffectOfType(SubEffect.type_.LENGTH, new ParseHandlers(
			new ObjectBoxGetter(remaining, (byte) 27),
			new ObjectBoxSetter(remaining, (byte) 2),
			null,
			(byte) 5
		));
		ModCountArrayList subEffects = BattleShared.Companion.getSubEffects(effect, subEffectName);
		int modCount = subEffects.version();
		int i = 0;
		// The scan looks for a LAST sub-effect. If one is found, or none is found but forceLasting
		// is set, the count check below picks the style. Without LAST and without forceLasting, an
		// effect is made only when countEntries over remaining is nonzero.
		while (subEffects.version() == modCount) {
			if (i < subEffects.size()) {
				SubEffect subEffect = (SubEffect) subEffects.get(i);
				i++;
				if (subEffect.type != SubEffect.type_.LAST) {
					continue;
				}
			}
			else if (!forceLasting) {
				if (BattleShared.Companion.countEntries(new ParseHandlers(
						new ObjectBoxGetter(remaining, (byte) 29),
						new ObjectBoxSetter(remaining, (byte) 4),
						null,
						(byte) 5)) != 0) {
					createLastingEffect(effect, subEffectName, source, LastingEffect.lasting_effect_style.exist_but_dont_reapply,
							duration, skills.copy(), intensity, -1, modifierKey);
				}
				return;
			}
			int count = BattleShared.Companion.countEntries(new ParseHandlers(
				new ObjectBoxGetter(remaining, (byte) 28),
				new ObjectBoxSetter(remaining, (byte) 3),
				null,
				(byte) 5
			));
			// When countEntries equals the size of remaining, the effect exists without
			// reapplying; any other count makes it reapply every turn.
			if (count == ((ModCountArrayList) remaining.value).size()) {
				createLastingEffect(effect, subEffectName, source, LastingEffect.lasting_effect_style.exist_but_dont_reapply,
						duration, skills.copy(), intensity, -1, modifierKey);
				return;
			}
			BattleShared.creature_skills_ skillsCopy = skills.copy();
			createLastingEffect(effect, subEffectName, source, LastingEffect.lasting_effect_style.reapply_every_turn,
					duration, skillsCopy, intensity, -1, modifierKey);
			return;
		}
		ThrowHelper.throwInvalidOperation("Collection was modified; enumeration operation may not execute.");
	}

	/**
	 * Builds a LastingEffect with justApplied set so the next AdvanceAllRepeatEffects skips its
	 * first tick. Turn-based styles get turnsLeft from the first LENGTH sub-effect, countdowns
	 * take remaining_, and traps pick their trigger from the source's team.
	 */
	public final void createLastingEffect(AnimalDataEntry effect, String forSubEffectName, GenericCombatant considerAsSource,
			LastingEffect.lasting_effect_style reapplyMode, int forDuration, BattleShared.creature_skills_ considerProcessingAt,
			int forIntensity, int remaining_, String decTypeString) {
		ModCountArrayList applyTo = immediateEffects;
		BattleShared.creature_skills_ skillsCopy = considerProcessingAt.copy();
		LastingEffect result = new LastingEffect();
		result.effectData = new AnimalDataEntry();
		result.skills = new BattleShared.creature_skills_();
		result.modifierKey = "";
		result.style = LastingEffect.lasting_effect_style.undefined;
		// The default trigger is the first trap_activation_logic entry whose value is 0; if none
		// exists, throwNotFound is called.
		Iterator<Object> iterator = LastingEffect.trap_activation_logic.entries.iterator();
		Object candidate;
		do {
			if (!iterator.hasNext()) {
				candidate = null;
				break;
			}
			candidate = iterator.next();
		} while (((LastingEffect.trap_activation_logic) candidate).value != 0);
		LastingEffect.trap_activation_logic defaultLogic = (LastingEffect.trap_activation_logic) candidate;
		if (defaultLogic == null) {
			ThrowHelper.throwNotFound("trap_activation_logic: 0");
			return;
		}
		result.activationLogic = defaultLogic;
		result.effectData = effect;
		result.subEffectName = forSubEffectName;
		result.source = considerAsSource;
		result.style = reapplyMode;
		result.duration = forDuration;
		// The skills passed in are copied twice, so later changes to them do not reach the stored
		// effect.
		result.skills = skillsCopy.copy();
		result.intensity = forIntensity;
		result.modifierKey = decTypeString;
		result.justApplied = true;

		if (reapplyMode == LastingEffect.lasting_effect_style.reapply_every_turn || reapplyMode == LastingEffect.lasting_effect_style.exist_but_dont_reapply) {
			// If there is no LENGTH sub-effect, or its length is unrecognised, the length stays 3
			// turns; only the first LENGTH entry is read.
			int baseLength = 3;
			ModCountArrayList rhsIndexable = BattleShared.Companion.getSubEffects(effect, forSubEffectName);
			int modCount = rhsIndexable.version();
			int i = 0;
			while (true) {
				if (rhsIndexable.version() != modCount) {
					ThrowHelper.throwInvalidOperation("Collection was modified; enumeration operation may not execute.");
					return;
				}
				if (i >= rhsIndexable.size()) {
					break;
				}
				SubEffect x = (SubEffect) rhsIndexable.get(i);
				i++;
				if (x.type == SubEffect.type_.LENGTH) {
					if (x.lengthOrIntensity == SubEffect.length_or_intensity_.short_)
						baseLength = 3;
					else if (x.lengthOrIntensity == SubEffect.length_or_intensity_.shortMed_)
						baseLength = 4;
					else if (x.lengthOrIntensity == SubEffect.length_or_intensity_.med_)
						baseLength = 5;
					else if (x.lengthOrIntensity == SubEffect.length_or_intensity_.medLong_)
						baseLength = 6;
					else if (x.lengthOrIntensity == SubEffect.length_or_intensity_.long_)
						baseLength = 7;
					else
						DebugLog.logInfo("ERROR: unknown length_or_intensity encountered");
					break;
				}
			}
			if (!EqualityHelpers.areEqual(decTypeString, "")) {
				// A modifier key scales the length by its percent and truncates toward zero.
				// Example: 50 percent on length 4 gives (0.5 + 1) times 4 = 6, while 10 percent on
				// 3 gives 3.3 and truncates to 3.
				baseLength = (int) ((BattleShared.Companion.getModifierPercent(decTypeString) / 100.0F + 1.0F) * baseLength);
			}
			result.turnsLeft = baseLength;
			applyTo.add(result);
			return;
		}
		else if (reapplyMode == LastingEffect.lasting_effect_style.countdown) {
			result.countdownLeft = remaining_;
		}
		else if (reapplyMode == LastingEffect.lasting_effect_style.trap) {
			// A trap laid by its own side waits for an attack on this combatant; one laid by the
			// other side fires when it moves at all.
			if (this.teamId == considerAsSource.teamId)
				result.activationLogic = LastingEffect.trap_activation_logic.if_self_attacked;
			else
				result.activationLogic = LastingEffect.trap_activation_logic.if_move_at_all;
		}

		applyTo.add(result);
	}

	/**
	 * Arms only the traps that wait for an attack on this combatant and were not applied this
	 * turn. The attacker must be another object on a different team. An armed trap records who set
	 * it off; traps already triggered keep their first triggerer.
	 */
	public final void SpringTrapsOnAttacked(GenericCombatant some_target) {
		ModCountArrayList lastingEffects = this.lastingEffects;
		int modCount = lastingEffects.version();
		int i = 0;
		while (lastingEffects.version() == modCount) {
			if (i >= lastingEffects.size()) {
				return;
			}
			LastingEffect x = (LastingEffect) lastingEffects.get(i);
			i++;
			if (!x.justApplied && x.style == LastingEffect.lasting_effect_style.trap
					&& x.activationLogic == LastingEffect.trap_activation_logic.if_self_attacked
					&& !SystemHelpers.referenceEquality(some_target, this)) {
				if (some_target.teamId != this.teamId && !x.triggered) {
					x.triggered = true;
					x.triggerer = some_target;
				}
			}
		}
		ThrowHelper.throwInvalidOperation("Collection was modified; enumeration operation may not execute.");
	}

	/**
	 * Marks every untriggered movement trap as triggered. Unlike SpringTrapsOnAttacked it does not
	 * skip traps applied this turn.
	 */
	public final void SpringTrapsOnMoved() {
		ModCountArrayList lastingEffects = this.lastingEffects;
		int modCount = lastingEffects.version();
		int i = 0;
		while (lastingEffects.version() == modCount) {
			if (i >= lastingEffects.size()) {
				return;
			}
			LastingEffect x = (LastingEffect) lastingEffects.get(i);
			i++;
			if (x.style == LastingEffect.lasting_effect_style.trap
					&& x.activationLogic == LastingEffect.trap_activation_logic.if_move_at_all && !x.triggered) {
				x.triggered = true;
			}
		}
		ThrowHelper.throwInvalidOperation("Collection was modified; enumeration operation may not execute.");
	}

	// Throws a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast is erased at runtime, so the original exception is thrown unwrapped; the
		// RuntimeException return type lets callers write "throw sneakyThrow(...)" to end a
		// branch.
		throw (T) thrown;
	}
}
