/*
 * Fills one row of an achievements list from the entry at the row's index. The engine calls
 * callMethod by name. "OnAchieveIndexChanged" reads the index from the NibGeneric on the same
 * GameObject and fetches that entry from AchievementsControl.instance. It then picks a layout by
 * the entry's class name: an Achievement gets the achievement panel with unlocked or locked art,
 * an AchievementSpacer gets the spacer panel with a tier progress bar, and an
 * AchievementEmptySpace or an out-of-range index hides both panels. Unlock state and tier counts
 * come from PlayerPrefsStore, and each view field is null-checked with getClass() just before use,
 * which throws NullPointerException if its binding left it null.
 */
package dranonor.game;

import dranonor.engine.Animation;
import dranonor.engine.Component;
import dranonor.engine.GameObject;
import dranonor.engine.Image;
import dranonor.engine.MonoBehaviour;
import dranonor.engine.RectTransform;
import dranonor.engine.TextMeshProUGUI;
import dranonor.engine.Transform;

import java.util.AbstractCollection;
import java.util.AbstractList;
import java.util.ArrayList;

import unnamed.SharedHelpers;
import unnamed.StringUtils;
import unnamed.CameraAccess;
import unnamed.Unit;
import unnamed.ClassRef;
import unnamed.ClassRefs;
import unnamed.Color;
import unnamed.Vector2;
import unnamed.PlayerPrefsStore;
import unnamed.Vector3;
import unnamed.ComponentTypeRef;
import unnamed.ProtoUtil;
import unnamed.TypeName;
import unnamed.FieldGetter4;
import unnamed.FieldInfo;
import unnamed.StringExtensions;

/**
 * Keeps only view references of its own, so every redraw rebuilds the row from the current entry
 * and the saved counters rather than from remembered state.
 */
public class AchievementNib extends MonoBehaviour {

	// Serialized field bindings: field name, component type, getter and setter index.
	public static final FieldInfo[] fieldBindings = {
		new FieldInfo("text_achieve_name", new ComponentTypeRef(ClassRefs.of(TextMeshProUGUI.class)), new FieldGetter4((byte) 0), (o, v) -> { ((AchievementNib) o).nameText = (TextMeshProUGUI) v; return Unit.INSTANCE; }, (byte) 2),
		new FieldInfo("text_spacer_name", new ComponentTypeRef(ClassRefs.of(TextMeshProUGUI.class)), new FieldGetter4((byte) 1), (o, v) -> { ((AchievementNib) o).descriptionText = (TextMeshProUGUI) v; return Unit.INSTANCE; }, (byte) 2),
		new FieldInfo("text_spacer_n_unlocked", new ComponentTypeRef(ClassRefs.of(TextMeshProUGUI.class)), new FieldGetter4((byte) 2), (o, v) -> { ((AchievementNib) o).countText = (TextMeshProUGUI) v; return Unit.INSTANCE; }, (byte) 2),
		new FieldInfo("spacer_bar_fill_color", new ComponentTypeRef(ClassRefs.of(Image.class)), new FieldGetter4((byte) 3), (o, v) -> { ((AchievementNib) o).progressFill = (Image) v; return Unit.INSTANCE; }, (byte) 2),
		new FieldInfo("obj_achievement", new ComponentTypeRef(ClassRefs.of(GameObject.class)), new FieldGetter4((byte) 4), (o, v) -> { ((AchievementNib) o).achievementObj = (GameObject) v; return Unit.INSTANCE; }, (byte) 2),
		new FieldInfo("obj_spacer", new ComponentTypeRef(ClassRefs.of(GameObject.class)), new FieldGetter4((byte) 5), (o, v) -> { ((AchievementNib) o).spacerObj = (GameObject) v; return Unit.INSTANCE; }, (byte) 2),
		new FieldInfo("sparkler", new ComponentTypeRef(ClassRefs.of(GameObject.class)), new FieldGetter4((byte) 6), (o, v) -> { ((AchievementNib) o).sparkler = (GameObject) v; return Unit.INSTANCE; }, (byte) 2),
		new FieldInfo("new_notif", new ComponentTypeRef(ClassRefs.of(GameObject.class)), new FieldGetter4((byte) 7), (o, v) -> { ((AchievementNib) o).newNotif = (GameObject) v; return Unit.INSTANCE; }, (byte) 2),
		new FieldInfo("achieve_check", new ComponentTypeRef(ClassRefs.of(Image.class)), new FieldGetter4((byte) 8), (o, v) -> { ((AchievementNib) o).achieveCheck = (Image) v; return Unit.INSTANCE; }, (byte) 2),
		new FieldInfo("achieve_bg", new ComponentTypeRef(ClassRefs.of(Image.class)), new FieldGetter4((byte) 9), (o, v) -> { ((AchievementNib) o).achieveBg = (Image) v; return Unit.INSTANCE; }, (byte) 2),
		new FieldInfo("spacer_slider_mask", new ComponentTypeRef(ClassRefs.of(RectTransform.class)), new FieldGetter4((byte) 10), (o, v) -> { ((AchievementNib) o).sliderMask = (RectTransform) v; return Unit.INSTANCE; }, (byte) 2),
		new FieldInfo("reward_obj", new ComponentTypeRef(ClassRefs.of(GameObject.class)), new FieldGetter4((byte) 11), (o, v) -> { ((AchievementNib) o).rewardObj = (GameObject) v; return Unit.INSTANCE; }, (byte) 2)
	};

	/**
	 * Returns the single static table rather than a per-instance one, so every row shares one
	 * array.
	 */
	@Override
	public final FieldInfo[] getFieldBindings() {
		return fieldBindings;
	}

	/**
	 * Only the zero-argument forms of the two names are handled, and they return Unit.INSTANCE.
	 * Any other name, or either name called with arguments, falls through to
	 * MonoBehaviour.EMPTY_RESULT.
	 */
	@Override
	public final Object callMethod(String name, Object[] args) {
		if (CameraAccess.areEqual(name, "RedrawAsInvisible")) {
			if (args.length == 0) {
				hidePanels();
				return Unit.INSTANCE;
			}
		} else if (CameraAccess.areEqual(name, "OnAchieveIndexChanged")) {
			if (args.length == 0) {
				// Takes the first NibGeneric among this GameObject's components, and its index
				// selects the entry. If there is none, the getClass() below throws
				// NullPointerException.
				Component _generic = null;
				for (Component x: getGameObject().components) {
					if (x instanceof NibGeneric) {
						_generic = x;
						break;
					}
				}
				_generic.getClass();
				final int idx = ((NibGeneric) _generic).index;
				// A negative index means the row has nothing to show, so both panels are hidden
				// and nothing else is touched.
				if (idx < 0) {
					hidePanels();
					return Unit.INSTANCE;
				}
				AchievementsControl.instance.getClass();
				AbstractCollection entries = AchievementsControl.instance.getEntries();
				entries.getClass();
				// This upper bound guards the get below: with 5 entries, index 5 hides the panels
				// instead of reading past the end of the list.
				if (idx >= entries.size()) {
					hidePanels();
					return Unit.INSTANCE;
				}
				AchievementsControl.instance.getClass();
				AbstractList entries1 = AchievementsControl.instance.getEntries();
				entries1.getClass();
				AchievementEntry entry = (AchievementEntry) entries1.get(idx);
				entry.getClass();
				// The layout is chosen by comparing the entry's class name with the name of
				// Achievement, then AchievementSpacer, then AchievementEmptySpace. An entry whose
				// class name matches none of the three leaves the row exactly as the previous call
				// drew it.
				String _EntryClassName = ClassRefs.of(entry.getClass()).getName();
				ClassRef _AchievementName = ClassRefs.of(Achievement.class);
				final TypeName _AchievementHash0 = new TypeName(_AchievementName, _AchievementName.getName());
				if (CameraAccess.areEqual(_AchievementHash0.name, _EntryClassName)) {
					// Only one of the two layout roots is active at a time, and this layout shows
					// achievementObj.
					achievementObj.getClass();
					achievementObj.setActive(true);
					spacerObj.getClass();
					spacerObj.setActive(false);
					Achievement achievement = null;
					if (entry instanceof Achievement) achievement = (Achievement) entry;
					achievement.getClass();
					final String _title = achievement.getTitle();
					nameText.getClass();
					nameText.setText(_title);
					// An achievement counts as unlocked only when its saved int is exactly 1, and
					// any other stored value takes the locked branch. The key is the prefix plus
					// the achievement's name: a name "win10" reads "achieve_unlocked_win10".
					final boolean _unlocked = PlayerPrefsStore.getInt("achieve_unlocked_" + StringExtensions.stringOf(achievement.name)) == 1;
					// _color later tints the sparkle and the NEW! badge. It starts as (1, 0, 1, 1)
					// and keeps that value only when the difficulty is none of the four tiers.
					Color _color = new Color(1f, 0f, 1f, 1f);
					if (_unlocked) {
						// Unlocked rows take the tier's unlocked sprite and draw it and the name
						// in plain white. They also take the tier's spacer text color for the
						// highlight effects. If no tier matches, the background and name keep what
						// the previous redraw set.
						if (achievement.difficulty == Achievement.difficulty_tier.easy) {
							achieveBg.getClass();
							AchievementsControl.instance.getClass();
							achieveBg.setSprite(AchievementsControl.instance.getUnlockedEasySprite());
							achieveBg.getClass();
							achieveBg.setColor(new Color(1f, 1f, 1f, 1f));
							AchievementsControl.instance.getClass();
							_color = AchievementsControl.instance.getEasySpacerTextColor().copy();
							nameText.getClass();
							nameText.setColor(new Color(1f, 1f, 1f, 1f));
						} else if (achievement.difficulty == Achievement.difficulty_tier.medium) {
							achieveBg.getClass();
							AchievementsControl.instance.getClass();
							achieveBg.setSprite(AchievementsControl.instance.getUnlockedMediumSprite());
							achieveBg.getClass();
							achieveBg.setColor(new Color(1f, 1f, 1f, 1f));
							AchievementsControl.instance.getClass();
							_color = AchievementsControl.instance.getMediumSpacerTextColor().copy();
							nameText.getClass();
							nameText.setColor(new Color(1f, 1f, 1f, 1f));
						} else if (achievement.difficulty == Achievement.difficulty_tier.hard) {
							achieveBg.getClass();
							AchievementsControl.instance.getClass();
							achieveBg.setSprite(AchievementsControl.instance.getUnlockedHardSprite());
							achieveBg.getClass();
							achieveBg.setColor(new Color(1f, 1f, 1f, 1f));
							AchievementsControl.instance.getClass();
							_color = AchievementsControl.instance.getHardSpacerTextColor().copy();
							nameText.getClass();
							nameText.setColor(new Color(1f, 1f, 1f, 1f));
						} else if (achievement.difficulty == Achievement.difficulty_tier.extreme) {
							achieveBg.getClass();
							AchievementsControl.instance.getClass();
							achieveBg.setSprite(AchievementsControl.instance.getUnlockedExtremeSprite());
							achieveBg.getClass();
							achieveBg.setColor(new Color(1f, 1f, 1f, 1f));
							AchievementsControl.instance.getClass();
							_color = AchievementsControl.instance.getExtremeSpacerTextColor().copy();
							nameText.getClass();
							nameText.setColor(new Color(1f, 1f, 1f, 1f));
						}
						// The check overlay uses one shared unlocked sprite and a white tint with
						// reduced alpha, whatever the tier.
						achieveCheck.getClass();
						AchievementsControl.instance.getClass();
						achieveCheck.setSprite(AchievementsControl.instance.getUnlockedBackgroundSprite());
						achieveCheck.getClass();
						achieveCheck.setColor(new Color(1f, 1f, 1f, 0.30588236f));
						// justUnlocked drives the highlight. When it is set, the sparkle and badge
						// are shown and tinted, the row animation is stopped and replayed, and
						// seen is set. Otherwise both are hidden and the animation is stopped.
						final boolean New = achievement.justUnlocked;
						if (New) {
							sparkler.getClass();
							sparkler.setActive(true);
							newNotif.getClass();
							newNotif.setActive(true);
							// The sparkler's first Image takes the tier color. The badge's
							// children are found by the names "bg" and "Text", and if a child has
							// no Image or text component, getClass() throws NullPointerException.
							Component _spark = null;
							for (Component y: sparkler.components) {
								if (y instanceof Image) {
									_spark = y;
									break;
								}
							}
							_spark.getClass();
							((Image) _spark).setColor(_color);
							Component _bg = null;
							for (Component y: ProtoUtil.findChild(newNotif, "bg").components) {
								if (y instanceof Image) {
									_bg = y;
									break;
								}
							}
							_bg.getClass();
							((Image) _bg).setColor(_color);
							Component notifText = null;
							for (Component y: ProtoUtil.findChild(newNotif, "Text").components) {
								if (y instanceof TextMeshProUGUI) {
									notifText = y;
									break;
								}
							}
							notifText.getClass();
							final TextMeshProUGUI _text = (TextMeshProUGUI) notifText;
							TranslationControl.instance.getClass();
							// The badge label goes through translateAchieves, so it follows the
							// current language rather than showing the English key.
							_text.setText(TranslationControl.instance.translateAchieves("NEW!"));
							// The Animation is looked up once to stop it and again to play the
							// named clip, so any clip already running is halted before the sparkle
							// clip starts.
							ArrayList<Component> comp = getGameObject().components;
							Component _anim = null;
							for (Component x: comp) {
								if (x instanceof Animation) {
									_anim = x;
									break;
								}
							}
							_anim.getClass();
							((Animation) _anim).stop();
							comp = getGameObject().components;
							_anim = null;
							for (Component x: comp) {
								if (x instanceof Animation) {
									_anim = x;
									break;
								}
							}
							_anim.getClass();
							((Animation) _anim).playByName("Achievements - sparkle nib");
							// seen records that the highlight was shown. This method never clears
							// justUnlocked, so the highlight appears again on each redraw while
							// that flag stays set.
							achievement.seen = true;
						} else {
							sparkler.getClass();
							sparkler.setActive(false);
							newNotif.getClass();
							newNotif.setActive(false);
							// Without the highlight, the animation is stopped so that a sparkle
							// started for an earlier entry in this reused row does not carry over.
							ArrayList<Component> comp = getGameObject().components;
							Component _anim = null;
							for (Component x: comp) {
								if (x instanceof Animation) {
									_anim = x;
									break;
								}
							}
							_anim.getClass();
							((Animation) _anim).stop();
						}
					} else {
						// Locked rows use the tier's locked sprite, with background and name
						// colors taken from ColorSchemeControl.instance.schemePrefab, so they
						// follow the active scheme rather than a fixed white. As in the unlocked
						// case, an unmatched tier leaves the background and name unchanged.
						if (achievement.difficulty == Achievement.difficulty_tier.easy) {
							achieveBg.getClass();
							AchievementsControl.instance.getClass();
							achieveBg.setSprite(AchievementsControl.instance.getLockedEasySprite());
							achieveBg.getClass();
							ColorSchemeControl.instance.getClass();
							ColorSchemeControl.instance.schemePrefab.getClass();
							achieveBg.setColor(ColorSchemeControl.instance.schemePrefab.lockedBackgroundColor);
							nameText.getClass();
							ColorSchemeControl.instance.getClass();
							ColorSchemeControl.instance.schemePrefab.getClass();
							nameText.setColor(ColorSchemeControl.instance.schemePrefab.lockedTextColor);
						} else if (achievement.difficulty == Achievement.difficulty_tier.medium) {
							achieveBg.getClass();
							AchievementsControl.instance.getClass();
							achieveBg.setSprite(AchievementsControl.instance.getLockedMediumSprite());
							achieveBg.getClass();
							ColorSchemeControl.instance.getClass();
							ColorSchemeControl.instance.schemePrefab.getClass();
							achieveBg.setColor(ColorSchemeControl.instance.schemePrefab.lockedBackgroundColor);
							nameText.getClass();
							ColorSchemeControl.instance.getClass();
							ColorSchemeControl.instance.schemePrefab.getClass();
							nameText.setColor(ColorSchemeControl.instance.schemePrefab.lockedTextColor);
						} else if (achievement.difficulty == Achievement.difficulty_tier.hard) {
							achieveBg.getClass();
							AchievementsControl.instance.getClass();
							achieveBg.setSprite(AchievementsControl.instance.getLockedHardSprite());
							achieveBg.getClass();
							ColorSchemeControl.instance.getClass();
							ColorSchemeControl.instance.schemePrefab.getClass();
							achieveBg.setColor(ColorSchemeControl.instance.schemePrefab.lockedBackgroundColor);
							nameText.getClass();
							ColorSchemeControl.instance.getClass();
							ColorSchemeControl.instance.schemePrefab.getClass();
							nameText.setColor(ColorSchemeControl.instance.schemePrefab.lockedTextColor);
						} else if (achievement.difficulty == Achievement.difficulty_tier.extreme) {
							achieveBg.getClass();
							AchievementsControl.instance.getClass();
							achieveBg.setSprite(AchievementsControl.instance.getLockedExtremeSprite());
							achieveBg.getClass();
							ColorSchemeControl.instance.getClass();
							ColorSchemeControl.instance.schemePrefab.getClass();
							achieveBg.setColor(ColorSchemeControl.instance.schemePrefab.lockedBackgroundColor);
							nameText.getClass();
							ColorSchemeControl.instance.getClass();
							ColorSchemeControl.instance.schemePrefab.getClass();
							nameText.setColor(ColorSchemeControl.instance.schemePrefab.lockedTextColor);
						}
						// Locked rows always hide the sparkle and badge and stop the animation,
						// whatever justUnlocked holds.
						achieveCheck.getClass();
						AchievementsControl.instance.getClass();
						achieveCheck.setSprite(AchievementsControl.instance.getLockedBackgroundSprite());
						achieveCheck.getClass();
						ColorSchemeControl.instance.getClass();
						ColorSchemeControl.instance.schemePrefab.getClass();
						achieveCheck.setColor(ColorSchemeControl.instance.schemePrefab.lockedCheckColor);
						sparkler.getClass();
						sparkler.setActive(false);
						newNotif.getClass();
						newNotif.setActive(false);
						ArrayList<Component> comp = getGameObject().components;
						Component _anim = null;
						for (Component x: comp) {
							if (x instanceof Animation) {
								_anim = x;
								break;
							}
						}
						_anim.getClass();
						((Animation) _anim).stop();
					}
				} else {
					final String _EntryClassName0 = ClassRefs.of(entry.getClass()).getName();
					ClassRef _SpacerName = ClassRefs.of(AchievementSpacer.class);
					final TypeName _SpacerHash0 = new TypeName(_SpacerName, _SpacerName.getName());
					if (CameraAccess.areEqual(_SpacerHash0.name, _EntryClassName0)) {
						// The spacer layout swaps the roots the other way, showing spacerObj and
						// hiding achievementObj.
						achievementObj.getClass();
						achievementObj.setActive(false);
						spacerObj.getClass();
						spacerObj.setActive(true);
						TranslationControl.instance.getClass();
						// The translated template must contain the token "XYZ", which is replaced
						// by "done/total". For example, 3 saved easy achievements with easyTotal
						// 10 turn "XYZ complete" into "3/10 complete".
						final String _XYZFormat = TranslationControl.instance.translateAchieves("XYZ complete");
						AchievementSpacer aspacer = null;
						if (entry instanceof AchievementSpacer) aspacer = (AchievementSpacer) entry;
						TranslationControl.instance.getClass();
						aspacer.getClass();
						// The spacer's name is used as a translation key, and any "~" in the
						// translated text becomes a line break in the description.
						String _losYam = TranslationControl.instance.translateAchieves(aspacer.name);
						_losYam.getClass();
						_losYam = StringExtensions.replace(_losYam, "~", "\n");
						descriptionText.getClass();
						descriptionText.setText(_losYam);
						// baseLength is the filled fraction of the bar. The starting 0.33 survives
						// only when the difficulty matches no tier.
						float baseLength = 0.33f;
						// Each tier sets the count text, tints both the description and the bar
						// fill with the tier's spacer color, and computes the fraction. Easy and
						// medium show the shuffle-token reward, hard shows the reward-token one,
						// and extreme hides the reward object.
						if (aspacer.difficulty == Achievement.difficulty_tier.easy) {
							countText.getClass();
							_XYZFormat.getClass();
							final String _amount0 = ProtoUtil.concat(StringExtensions.stringOf(PlayerPrefsStore.getInt("achieves_n_easy")), "/");
							AchievementsControl.instance.getClass();
							countText.setText(StringExtensions.replace(_XYZFormat, "XYZ", _amount0 + StringExtensions.stringOf(AchievementsControl.instance.easyTotal)));
							descriptionText.getClass();
							AchievementsControl.instance.getClass();
							descriptionText.setColor(AchievementsControl.instance.getEasySpacerTextColor());
							progressFill.getClass();
							AchievementsControl.instance.getClass();
							progressFill.setColor(AchievementsControl.instance.getEasySpacerTextColor());
							// The saved count is read into a float so the division is done in
							// floating point: 3 of 10 gives 0.3, not 0. A total of 0 gives
							// Infinity, or NaN when the count is also 0.
							final float _x8 = PlayerPrefsStore.getInt("achieves_n_easy");
							AchievementsControl.instance.getClass();
							baseLength = _x8 / AchievementsControl.instance.easyTotal;
							rewardObj.getClass();
							rewardObj.setActive(true);
							Component rewardTextComponent = null;
							for (Component y: ProtoUtil.findChild(rewardObj, "Text").components) {
								if (y instanceof TextMeshProUGUI) {
									rewardTextComponent = y;
									break;
								}
							}
							rewardTextComponent.getClass();
							final TextMeshProUGUI _refText = (TextMeshProUGUI) rewardTextComponent;
							TranslationControl.instance.getClass();
							final String _refName = ProtoUtil.concat(StringExtensions.stringOf(TranslationControl.instance.translateAchieves("Receive: 4 Shuffle Tokens")), " ");
							PopupController.instance.getClass();
							// The reward line is built as the translated text, a space, and then a
							// TextMeshPro sprite tag for the token icon.
							StringUtils.setConcatenatedText(_refName, StringExtensions.stringOf("<sprite=\"token_sheet\" name=\"token_sheet_1\">"), _refText);
						} else if (aspacer.difficulty == Achievement.difficulty_tier.medium) {
							countText.getClass();
							_XYZFormat.getClass();
							final String _amount10 = ProtoUtil.concat(StringExtensions.stringOf(PlayerPrefsStore.getInt("achieves_n_medium")), "/");
							AchievementsControl.instance.getClass();
							countText.setText(StringExtensions.replace(_XYZFormat, "XYZ", _amount10 + StringExtensions.stringOf(AchievementsControl.instance.mediumTotal)));
							descriptionText.getClass();
							AchievementsControl.instance.getClass();
							descriptionText.setColor(AchievementsControl.instance.getMediumSpacerTextColor());
							progressFill.getClass();
							AchievementsControl.instance.getClass();
							progressFill.setColor(AchievementsControl.instance.getMediumSpacerTextColor());
							final float _x9 = PlayerPrefsStore.getInt("achieves_n_medium");
							AchievementsControl.instance.getClass();
							baseLength = _x9 / AchievementsControl.instance.mediumTotal;
							rewardObj.getClass();
							rewardObj.setActive(true);
							Component rewardTextComponent = null;
							for (Component y: ProtoUtil.findChild(rewardObj, "Text").components) {
								if (y instanceof TextMeshProUGUI) {
									rewardTextComponent = y;
									break;
								}
							}
							rewardTextComponent.getClass();
							final TextMeshProUGUI _refText = (TextMeshProUGUI) rewardTextComponent;
							TranslationControl.instance.getClass();
							final String _refName = ProtoUtil.concat(StringExtensions.stringOf(TranslationControl.instance.translateAchieves("Receive: 4 Shuffle Tokens")), " ");
							PopupController.instance.getClass();
							StringUtils.setConcatenatedText(_refName, StringExtensions.stringOf("<sprite=\"token_sheet\" name=\"token_sheet_1\">"), _refText);
						} else if (aspacer.difficulty == Achievement.difficulty_tier.hard) {
							countText.getClass();
							_XYZFormat.getClass();
							final String _amount11 = ProtoUtil.concat(StringExtensions.stringOf(PlayerPrefsStore.getInt("achieves_n_hard")), "/");
							AchievementsControl.instance.getClass();
							// Hard and extreme read their totals through getters, while easy and
							// medium read the fields directly.
							countText.setText(StringExtensions.replace(_XYZFormat, "XYZ", _amount11 + StringExtensions.stringOf(AchievementsControl.instance.getHardTotal())));
							descriptionText.getClass();
							AchievementsControl.instance.getClass();
							descriptionText.setColor(AchievementsControl.instance.getHardSpacerTextColor());
							progressFill.getClass();
							AchievementsControl.instance.getClass();
							progressFill.setColor(AchievementsControl.instance.getHardSpacerTextColor());
							final float _x10 = PlayerPrefsStore.getInt("achieves_n_hard");
							AchievementsControl.instance.getClass();
							baseLength = _x10 / AchievementsControl.instance.getHardTotal();
							rewardObj.getClass();
							rewardObj.setActive(true);
							Component rewardTextComponent = null;
							for (Component y: ProtoUtil.findChild(rewardObj, "Text").components) {
								if (y instanceof TextMeshProUGUI) {
									rewardTextComponent = y;
									break;
								}
							}
							rewardTextComponent.getClass();
							final TextMeshProUGUI _refText = (TextMeshProUGUI) rewardTextComponent;
							TranslationControl.instance.getClass();
							final String _refName = ProtoUtil.concat(StringExtensions.stringOf(TranslationControl.instance.translateAchieves("Receive: 1 Reward Token")), " ");
							PopupController.instance.getClass();
							StringUtils.setConcatenatedText(_refName, StringExtensions.stringOf("<sprite=\"token_sheet\" name=\"token_sheet_0\">"), _refText);
						} else if (aspacer.difficulty == Achievement.difficulty_tier.extreme) {
							countText.getClass();
							_XYZFormat.getClass();
							final String _amount12 = ProtoUtil.concat(StringExtensions.stringOf(PlayerPrefsStore.getInt("achieves_n_extreme")), "/");
							AchievementsControl.instance.getClass();
							countText.setText(StringExtensions.replace(_XYZFormat, "XYZ", _amount12 + StringExtensions.stringOf(AchievementsControl.instance.getExtremeTotal())));
							descriptionText.getClass();
							AchievementsControl.instance.getClass();
							descriptionText.setColor(AchievementsControl.instance.getExtremeSpacerTextColor());
							progressFill.getClass();
							AchievementsControl.instance.getClass();
							progressFill.setColor(AchievementsControl.instance.getExtremeSpacerTextColor());
							final float _x11 = PlayerPrefsStore.getInt("achieves_n_extreme");
							AchievementsControl.instance.getClass();
							baseLength = _x11 / AchievementsControl.instance.getExtremeTotal();
							rewardObj.getClass();
							rewardObj.setActive(false);
						}
						sliderMask.getClass();
						// The mask width is the fraction times 378 at a fixed height of 95, so 0.5
						// gives 189. sizeDelta is replaced, and markDirty called, only when one of
						// the two values actually changes.
						final float _length = baseLength * 378.0f;
						if (sliderMask.sizeDelta.x != _length || sliderMask.sizeDelta.y != 95.0f) {
							sliderMask.sizeDelta = new Vector2(_length, 95.0f);
							sliderMask.markDirty();
						}
						sliderMask.getClass();
						final RectTransform simask = sliderMask;
						sliderMask.getClass();
						// keep the mask's left edge at -189 while its width changes
						final float _offset = sliderMask.sizeDelta.x * 0.5f + -189.0f;
						// recalculate runs before posX, posY and z are read, so they reflect the
						// width just set.
						simask.recalculate();
						float posX = simask.posX;
						float _x1 = simask.posY;
						float _x2 = simask.z;
						float _y1 = 0.0f;
						float _y2 = 0.0f;
						float _z1 = _offset;
						float _z2 = 0.0f;
						// The target position is (_offset, 0, 0). When the computed position
						// differs, the difference is added to anchoredPosition and z is zeroed.
						// For width 189, _offset is -94.5, so a posX of -50 with anchored x 10
						// moves anchored x to -34.5.
						if ((_z1 != posX) || (_y1 != _x1) || (_z2 != _x2)) {
							_z1 = _z1 - posX;
							Vector2 v2 = simask.anchoredPosition;
							_z1 = _z1 + v2.x;
							_y1 = _y2 - _x1 + v2.y;
							simask.anchoredPosition = new Vector2(_z1, _y1);
							simask.z = 0.0f;
							simask.markDirty();
						}
						sliderMask.getClass();
						// The child named "foreground" gets a local x equal to minus the mask's x,
						// read after a fresh recalculate, so the child's offset cancels the mask's
						// own shift. A missing child throws NullPointerException at getClass().
						final Transform _slider = sliderMask.find("foreground");
						_slider.getClass();
						sliderMask.getClass();
						sliderMask.recalculate();
						float _local = -sliderMask.posX;
						_slider.setLocalPosition(new Vector3(_local, 0.0f));
					} else {
						final String _EntryClassName1 = ClassRefs.of(entry.getClass()).getName();
						ClassRef _SeamName = ClassRefs.of(AchievementEmptySpace.class);
						final TypeName _SeamHash0 = new TypeName(_SeamName, _SeamName.getName());
						// Empty-space entries hide both panels, and the call still returns
						// Unit.INSTANCE like the other layouts.
						if (CameraAccess.areEqual(_SeamHash0.name, _EntryClassName1)) {
							hidePanels();
						}
					}
				}
				return Unit.INSTANCE;
			}
		}
		return MonoBehaviour.EMPTY_RESULT;
	}

	/**
	 * These are set through fieldBindings. nameText, achieveBg, achieveCheck, sparkler and
	 * newNotif serve the achievement layout; descriptionText, countText, progressFill, sliderMask
	 * and rewardObj serve the spacer layout; achievementObj and spacerObj are the two roots
	 * toggled between them.
	 */
	public TextMeshProUGUI nameText;
	public TextMeshProUGUI descriptionText;
	public TextMeshProUGUI countText;
	public Image progressFill;
	public GameObject achievementObj;
	public GameObject spacerObj;
	public GameObject sparkler;
	public GameObject newNotif;
	public Image achieveBg;
	public Image achieveCheck;
	public RectTransform sliderMask;
	public GameObject rewardObj;

	/**
	 * Hides the two layout roots only. The sparkler, badge, reward object and animation keep
	 * whatever state they had.
	 */
	public final void hidePanels() {
		achievementObj.getClass();
		achievementObj.setActive(false);
		spacerObj.getClass();
		spacerObj.setActive(false);
	}
}
