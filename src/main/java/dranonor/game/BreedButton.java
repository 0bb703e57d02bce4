/*
 * A button in a scrolling animal list. It redraws itself from its NibGeneric index against
 * MainController's lists, and on a click it selects and shows its animal. redraw turns the index
 * into a name and passes it to redrawNormally or redrawAsInvisible. redrawNormally sets the
 * sprite, colour, scale, lock and reward icons, and for saved animals the stars and level through
 * redrawStars and redrawLevel. setGraphicOnLoaded fills in the animal picture later. State is
 * shared through animalName and the MainController, ArenaControl and TradeControl singletons, and
 * the engine calls in by name through callMethod.
 */
package dranonor.game;

import dranonor.engine.Animation;
import dranonor.engine.CanvasGroup;
import dranonor.engine.Component;
import dranonor.engine.GameObject;
import dranonor.engine.Image;
import dranonor.engine.MonoBehaviour;
import dranonor.engine.Sprite;
import dranonor.engine.TextMeshProUGUI;
import dranonor.engine.Transform;

import java.util.ArrayList;

import unnamed.AnimalDataEntry;
import unnamed.CameraAccess;
import unnamed.ClassRefs;
import unnamed.ComponentTypeRef;
import unnamed.FieldInfo;
import unnamed.FieldType;
import unnamed.GameLoop;
import unnamed.PlayerPrefsStore;
import unnamed.ProtoUtil;
import unnamed.RandomRange;
import unnamed.SharedHelpers;
import unnamed.Unit;
import unnamed.Vector3;

public class BreedButton extends MonoBehaviour {

	/**
	 * Swapped between canSprite and cannotSprite and tinted by redrawNormally; disabled by
	 * redrawAsInvisible.
	 */
	public Image backgroundImage;

	/**
	 * Enabled only when a saved animal's sprite has been set, either by redrawNormally or by
	 * setGraphicOnLoaded; otherwise the spinner takes its place.
	 */
	public Image animalImage;

	public GameObject spinner;

	/**
	 * Shown, with transparencyOnLocked dropped to 0.4 alpha, when redrawNormally computes b3 as
	 * true. That happens only in the breeding states, when the name is not in lockedNames and is
	 * not an unlocked reward animal.
	 */
	public GameObject lockedIcon;

	public GameObject stars;

	public GameObject levelNumber;

	public GameObject rewardIcon;

	public CanvasGroup transparencyOnLocked;

	public GameObject selectedCheck;

	/**
	 * Key of the animal this button shows, set by redraw and cleared to "" by redrawAsInvisible.
	 * In the arena and trade states it is parsed with parseIntOrThrow, so there it must hold a
	 * numeric id.
	 */
	public String animalName;

	/**
	 * Every instance returns the same static table, so all buttons expose identical bindings.
	 */
	@Override
	public final FieldInfo[] getFieldBindings() {
		return fieldDescriptors;
	}

	/**
	 * Dispatches on the hash code first, then confirms the name with equals and checks the
	 * argument count, since different strings can share a hash. Each argument is type-checked
	 * before its cast. A mismatch of name, count or type falls through to EMPTY_RESULT instead of
	 * throwing. "OnClickSucceed" is routed to onClick.
	 */
	@Override
	public final Object callMethod(String name, Object[] args) {
		// region CHECKSTYLE:OFF
		switch (name.hashCode()) {
			case -1851009513: // Redraw
				if (name.equals("Redraw") && args.length == 0) { redraw(); return Unit.INSTANCE; }
				break;
			case -1665048597: // RedrawNormally
				if (name.equals("RedrawNormally") && args.length == 1) { Object p0 = args[0]; if (p0 instanceof Boolean) { redrawNormally((boolean)p0); return Unit.INSTANCE; } }
				break;
			case -346448071: // OnClickSucceed
				if (name.equals("OnClickSucceed") && args.length == 0) { onClick(); return Unit.INSTANCE; }
				break;
			case 130963716: // RedrawAsInvisible
				if (name.equals("RedrawAsInvisible") && args.length == 0) { redrawAsInvisible(); return Unit.INSTANCE; }
				break;
			case 382715443: // OnButtonIndexChanged
				// Clears the controller's selectedButton if it points at this object, since after
				// an index change the button may show a different animal. redrawNormally sets it
				// again if the new name equals selectedAnimalName.
				if (name.equals("OnButtonIndexChanged") && args.length == 0) { if (SharedHelpers.equalsNullable(this.getGameObject(), MainController.instance.selectedButton)) { MainController.instance.selectedButton = null; } redraw(); return Unit.INSTANCE; }
				break;
			case 434637741: // RedrawLevel
				if (name.equals("RedrawLevel") && args.length == 1) { Object p0 = args[0]; if (p0 instanceof Integer) { redrawLevel((int)p0); return Unit.INSTANCE; } }
				break;
			case 441529482: // RedrawStars
				if (name.equals("RedrawStars") && args.length == 1) { Object p0 = args[0]; if (p0 instanceof Integer) { redrawStars((int)p0); return Unit.INSTANCE; } }
				break;
			case 1497947434: // SetGraphicOnLoaded
				// A null sprite and a null shiny string are accepted, but stars and level must
				// arrive as boxed Integers.
				if (name.equals("SetGraphicOnLoaded") && args.length == 4) { Object p0 = args[0]; if (p0 == null || p0 instanceof Sprite) { Object p1 = args[1]; if (p1 instanceof Integer) { Object p2 = args[2]; if (p2 instanceof Integer) { Object p3 = args[3]; if (p3 == null || p3 instanceof String) { setGraphicOnLoaded((Sprite)p0, (int)p1, (int)p2, (String)p3); return Unit.INSTANCE; } } } } }
				break;
		}
		// endregion
		return EMPTY_RESULT;
	}

	/**
	 * Each entry pairs a serialized field name with a getter and a casting setter, so a value of
	 * the wrong type fails with ClassCastException. The serialized name "locked_" feeds
	 * lockedIcon.
	 */
	public static final FieldInfo[] fieldDescriptors = new FieldInfo[] {
		new FieldInfo("background_image", new ComponentTypeRef(ClassRefs.of(Image.class)), o -> ((BreedButton) o).backgroundImage, (o, v) -> { ((BreedButton) o).backgroundImage = (Image) v; return Unit.INSTANCE; }, (byte) 2),
		new FieldInfo("animal_image", new ComponentTypeRef(ClassRefs.of(Image.class)), o -> ((BreedButton) o).animalImage, (o, v) -> { ((BreedButton) o).animalImage = (Image) v; return Unit.INSTANCE; }, (byte) 2),
		new FieldInfo("spinner", new ComponentTypeRef(ClassRefs.of(GameObject.class)), o -> ((BreedButton) o).spinner, (o, v) -> { ((BreedButton) o).spinner = (GameObject) v; return Unit.INSTANCE; }, (byte) 2),
		new FieldInfo("locked_", new ComponentTypeRef(ClassRefs.of(GameObject.class)), o -> ((BreedButton) o).lockedIcon, (o, v) -> { ((BreedButton) o).lockedIcon = (GameObject) v; return Unit.INSTANCE; }, (byte) 2),
		new FieldInfo("stars", new ComponentTypeRef(ClassRefs.of(GameObject.class)), o -> ((BreedButton) o).stars, (o, v) -> { ((BreedButton) o).stars = (GameObject) v; return Unit.INSTANCE; }, (byte) 2),
		new FieldInfo("level_number", new ComponentTypeRef(ClassRefs.of(GameObject.class)), o -> ((BreedButton) o).levelNumber, (o, v) -> { ((BreedButton) o).levelNumber = (GameObject) v; return Unit.INSTANCE; }, (byte) 2),
		new FieldInfo("reward_icon", new ComponentTypeRef(ClassRefs.of(GameObject.class)), o -> ((BreedButton) o).rewardIcon, (o, v) -> { ((BreedButton) o).rewardIcon = (GameObject) v; return Unit.INSTANCE; }, (byte) 2),
		new FieldInfo("transparency_on_locked", new ComponentTypeRef(ClassRefs.of(CanvasGroup.class)), o -> ((BreedButton) o).transparencyOnLocked, (o, v) -> { ((BreedButton) o).transparencyOnLocked = (CanvasGroup) v; return Unit.INSTANCE; }, (byte) 2),
		new FieldInfo("selected_check", new ComponentTypeRef(ClassRefs.of(GameObject.class)), o -> ((BreedButton) o).selectedCheck, (o, v) -> { ((BreedButton) o).selectedCheck = (GameObject) v; return Unit.INSTANCE; }, (byte) 2),
		new FieldInfo("animal_name", FieldType.STRING, o -> ((BreedButton) o).animalName, (o, v) -> { ((BreedButton) o).animalName = (String) v; return Unit.INSTANCE; }, (byte) 2),
	};

	/**
	 * Plays click feedback, records this button as selected, and then takes one of three paths by
	 * breederState. Saved animals outside the breeding states are shown at once with their prompt
	 * text. Unsaved animals outside those states lock input and animate the auction root. In the
	 * breeding states, animals are shown or requested through ContentControl.
	 */
	public final void onClick() {
		Blobblable blobblable = null;
		for (Object c : this.getGameObject().components) {
			if (c instanceof Blobblable) { blobblable = (Blobblable)c; break; }
		}
		Blobblable component = blobblable;
		// While the Blobblable is popping, the click is ignored completely: no sound, no
		// selection, no animation.
		if (component.isPopping) {
			return;
		}
		// The pitch is drawn between 0.7 and 1.3 on each click.
		AudioControl.playSfx(AudioControl.instance, "breed_button_click", RandomRange.randomBetween(0.7f, 1.3f), 1.0f, 8);
		MainController.instance.refreshScreen();
		Animation animation = null;
		for (Object c : this.getGameObject().components) {
			if (c instanceof Animation) { animation = (Animation)c; break; }
		}
		Animation component2 = animation;
		// Stopping first makes the click animation restart from its beginning even if it is still
		// playing.
		component2.stop();
		Animation animation2 = null;
		for (Object c : this.getGameObject().components) {
			if (c instanceof Animation) { animation2 = (Animation)c; break; }
		}
		Animation component3 = animation2;
		component3.playByName("Breed Button On Click");
		Transform transform = this.getTransform();
		Transform transform2 = transform.parent;
		if (transform2 != null) {
			// move this button to the end of its parent's children so it is drawn on top
			ArrayList list = transform2.children;
			// Remove-then-add leaves exactly one entry for this transform, now the last one.
			list.remove(transform);
			list.add(transform);
			ArrayList list2 = GameLoop.rootObjects;
		}
		// Set before the state branches, so every path below leaves this button and name as the
		// current selection.
		MainController.instance.selectedButton = this.getGameObject();
		MainController.instance.selectedAnimalName = this.animalName;
		Image image = this.backgroundImage;
		ColorSchemePrefab colorSchemePrefab = ColorSchemeControl.instance.schemePrefab;
		image.setColor(colorSchemePrefab.highlightColor);
		// Only states other than pick_a_mom, pick_a_dad and show_results enter here. The breeding
		// states skip to the base-animal handling after this block.
		if (MainController.instance.breederState != MainController.breeder_state_t.pick_a_mom && MainController.instance.breederState != MainController.breeder_state_t.pick_a_dad && MainController.instance.breederState != MainController.breeder_state_t.show_results) {
			if (MainController.instance.isSavedAnimal(this.animalName)) {
				Sprite spriteFor = MainController.instance.getSpriteFor(this.animalName);
				AnimalDataEntry animalDataEntry = MainController.instance.getAnimalData(this.animalName);
				// An entry without "Shiny" passes "" to showAnimal.
				String str = animalDataEntry.containsKey("Shiny") ? (String) animalDataEntry.get("Shiny") : "";
				MainController.instance.showAnimal(this.animalName, spriteFor, str);
				MainController.instance.selectedAnimalData = animalDataEntry;
				// The prompt becomes a hint when all three slots are full and this animal is not
				// one of them; otherwise it is the animal's name plus its parents. Example: in
				// trade_animals with selectedIds {4, 7, 9} and animalName "12", the count is 3 and
				// nothing matches, so the finalize hint shows. With animalName "7", the code falls
				// through to the name text.
				promptText: {
					if (MainController.instance.breederState == MainController.breeder_state_t.saved_animals_pick_fighters) {
						// The three slots are compared against the parsed id, so animalName must
						// be numeric in this state.
						if (ArenaControl.instance.numAddedCompanions() == 3 && ArenaControl.instance.getAddedCompanions()[0] != SharedHelpers.parseIntOrThrow(this.animalName) && ArenaControl.instance.getAddedCompanions()[1] != SharedHelpers.parseIntOrThrow(this.animalName) && ArenaControl.instance.getAddedCompanions()[2] != SharedHelpers.parseIntOrThrow(this.animalName)) {
							MainController.instance.setPrimaryText(TranslationControl.instance.translateArena("PRESS \"START\""));
							MainController.instance.setSecondaryText("");
							break promptText;
						}
					} else if (MainController.instance.breederState == MainController.breeder_state_t.trade_animals && TradeControl.instance.selectedCount() == 3 && TradeControl.instance.selectedIds[0] != SharedHelpers.parseIntOrThrow(this.animalName) && TradeControl.instance.selectedIds[1] != SharedHelpers.parseIntOrThrow(this.animalName) && TradeControl.instance.selectedIds[2] != SharedHelpers.parseIntOrThrow(this.animalName)) {
						MainController.instance.setPrimaryText(TranslationControl.instance.translateTrade("REMOVE ANIMALS, OR FINALIZE"));
						MainController.instance.setSecondaryText("");
						break promptText;
					}
					MainController.instance.setPrimaryText(SharedHelpers.toUpperCurrent((String) animalDataEntry.get("Name")));
					// Produces a line such as "X + Y" from the translated animal_a and animal_b
					// values.
					MainController.instance.setSecondaryText(ProtoUtil.concat(SharedHelpers.toInvariantString(TranslationControl.instance.translateAnimal((String) animalDataEntry.get("animal_a"))), " + ") + SharedHelpers.toInvariantString(TranslationControl.instance.translateAnimal((String) animalDataEntry.get("animal_b"))));
				}
				// Each state gets its own follow-up. View fades the menu in, pick-fighters redraws
				// the add button, trade clears the selection, and auction passes the numeric id
				// on.
				if (MainController.instance.breederState != MainController.breeder_state_t.saved_animals_view_) {
					if (MainController.instance.breederState == MainController.breeder_state_t.saved_animals_pick_fighters) {
						ArenaControl.instance.redrawAddButton();
					}
					else if (MainController.instance.breederState == MainController.breeder_state_t.trade_animals) {
						TradeControl tradeControl = TradeControl.instance;
						tradeControl.clearSelection();
					}
					else if (MainController.instance.breederState == MainController.breeder_state_t.auction_pick_animal) {
						MenuController.instance.onSavedCreaturePicked(SharedHelpers.parseIntOrThrow(this.animalName));
					}
				}
				else {
					MenuController.instance.fadeIn(1.0f);
				}
				AudioControl audioControl = AudioControl.instance;
				audioControl.playSfxShowAnimal(0.1f);
				return;
			}
			// The animal has no saved data yet. Only a click that finds input unlocked does
			// anything, and only the view and auction states go on to play the deselect animation
			// and show pickHint.
			if (!MainController.instance.inputLocked) {
				MainController.instance.inputLocked = true;
				if (MainController.instance.breederState != MainController.breeder_state_t.saved_animals_view_ && MainController.instance.breederState != MainController.breeder_state_t.auction_pick_animal) {
					return;
				}
				Animation animation11 = null;
				for (Object c : MainController.instance.auctionPickRoot.components) {
					if (c instanceof Animation) { animation11 = (Animation)c; break; }
				}
				Animation component12 = animation11;
				component12.stop();
				Animation animation12 = null;
				for (Object c : MainController.instance.auctionPickRoot.components) {
					if (c instanceof Animation) { animation12 = (Animation)c; break; }
				}
				Animation component13 = animation12;
				component13.playByName("Animal Graphic - Deselected");
				MainController.instance.pickHint.setActive(true);
			}
			return;
		}
		LiveAnimal liveAnimal = (LiveAnimal) MainController.instance.animalsByName.get(this.animalName);
		// Base animals with a full sprite already in PersistentContent are shown at once, with no
		// shiny string. Their primary text is the upper-cased translated name.
		if (PersistentContent.instance.ContainsBaseAnimalFullSprite(this.animalName)) {
			Sprite spriteFor = PersistentContent.instance.GetBaseAnimalFullSprite(this.animalName);
			MainController.instance.showAnimal(this.animalName, spriteFor, "");
			MainController.instance.onBaseAnimalShown();
			MainController.instance.setPrimaryText(SharedHelpers.toUpperCurrent(TranslationControl.instance.translateAnimal(this.animalName)));
			AudioControl audioControl = AudioControl.instance;
			audioControl.playSfxShowAnimal(0.1f);
			return;
		}
		// The lock is taken once; the animation runs on dadRoot or momRoot to match the current
		// pick. In show_results neither root is animated.
		if (!MainController.instance.inputLocked) {
			MainController.instance.inputLocked = true;
			if (MainController.instance.breederState == MainController.breeder_state_t.pick_a_dad) {
				Animation animation7 = null;
				for (Object c : MainController.instance.dadRoot.components) {
					if (c instanceof Animation) { animation7 = (Animation)c; break; }
				}
				Animation component8 = animation7;
				component8.stop();
				Animation animation8 = null;
				for (Object c : MainController.instance.dadRoot.components) {
					if (c instanceof Animation) { animation8 = (Animation)c; break; }
				}
				Animation component9 = animation8;
				component9.playByName("Animal Graphic - Deselected");
				MainController.instance.dadHighlight.setActive(true);
			}
			else if (MainController.instance.breederState == MainController.breeder_state_t.pick_a_mom) {
				Animation animation9 = null;
				for (Object c : MainController.instance.momRoot.components) {
					if (c instanceof Animation) { animation9 = (Animation)c; break; }
				}
				Animation component10 = animation9;
				component10.stop();
				Animation animation10 = null;
				for (Object c : MainController.instance.momRoot.components) {
					if (c instanceof Animation) { animation10 = (Animation)c; break; }
				}
				Animation component11 = animation10;
				component11.playByName("Animal Graphic - Deselected");
				MainController.instance.momHighlight.setActive(true);
			}
		}
		// Reached whether or not input was already locked, so the selection request is always made
		// for breeding-state animals without a ready sprite.
		ContentControl.instance.selectAnimal(this.animalName);
	}

	public final void refresh() { redraw(); }

	/**
	 * Maps the NibGeneric index to an animal name and chooses between a normal and a hidden draw.
	 * The breeding states read LiveAnimal entries from animalList; the other states read plain
	 * strings from namesList. An index out of range in either list hides the button.
	 */
	public final void redraw() {
		NibGeneric nibGeneric = null;
		for (Object c : this.getGameObject().components) {
			if (c instanceof NibGeneric) { nibGeneric = (NibGeneric)c; break; }
		}
		NibGeneric component = nibGeneric;
		int index = component.index;
		// A negative index marks a slot with no content.
		if (index < 0) {
			this.redrawAsInvisible();
			return;
		}
		int n;
		if (MainController.instance.breederState == MainController.breeder_state_t.pick_a_dad || MainController.instance.breederState == MainController.breeder_state_t.pick_a_mom || MainController.instance.breederState == MainController.breeder_state_t.show_results) {
			if (index < MainController.instance.animalList.size()) {
				this.animalName = null;
				this.animalName = ((LiveAnimal) MainController.instance.animalList.get(index)).name;
				// n is 1 when the animal is in lockedNames, and it becomes the b flag of
				// redrawNormally.
				n = (MainController.instance.lockedNames.contains(this.animalName) ? 1 : 0);
				if (MainController.instance.breederState == MainController.breeder_state_t.pick_a_dad) {
					// With humanFlag set, "human woman" is hidden from the dad list and "human
					// man" from the mom list.
					if (CameraAccess.areEqual(this.animalName, "human woman") && MainController.instance.humanFlag) {
						this.redrawAsInvisible();
						return;
					}
					this.redrawNormally(n != 0);
					return;
				}
				else {
					if (MainController.instance.breederState == MainController.breeder_state_t.pick_a_mom) {
						if (CameraAccess.areEqual(this.animalName, "human man") && MainController.instance.humanFlag) {
							this.redrawAsInvisible();
							return;
						}
						// In pick_a_mom, a locked name equal to secondSelectedName is hidden. So
						// is "human woman" when the second pick is "human man" and humanFlag is
						// set. Names that are not locked always draw normally with false.
						if (n != 0) {
							if (CameraAccess.areEqual(this.animalName, "human woman") && CameraAccess.areEqual(MainController.instance.secondSelectedName, "human man") && MainController.instance.humanFlag) {
								this.redrawAsInvisible();
								return;
							}
							if (CameraAccess.areEqual(this.animalName, MainController.instance.secondSelectedName)) {
								this.redrawAsInvisible();
								return;
							}
							this.redrawNormally(true);
							return;
						}
						else {
							this.redrawNormally(false);
							return;
						}
					}
					// Only show_results reaches here; it draws every listed animal with its lock
					// flag and hides none.
					this.redrawNormally(n != 0);
					return;
				}
			}
			else {
				this.redrawAsInvisible();
				return;
			}
		}
		if (index >= MainController.instance.namesList.size()) {
			this.redrawAsInvisible();
			return;
		}
		String animalName = (String) MainController.instance.namesList.get(index);
		this.animalName = animalName;
		this.redrawNormally(false);
	}

	/**
	 * Hides every visual part and resets animalName to "". The alpha of transparencyOnLocked is
	 * left as it was.
	 */
	public final void redrawAsInvisible() {
		this.animalName = "";
		ProtoUtil.setEnabled(this.backgroundImage, false);
		ProtoUtil.setEnabled(this.animalImage, false);
		this.spinner.setActive(false);
		this.lockedIcon.setActive(false);
		this.stars.setActive(false);
		this.levelNumber.setActive(false);
		this.selectedCheck.setActive(false);
		this.rewardIcon.setActive(false);
	}

	/**
	 * Whether the level badge shows depends on the sort_by preference. Example: with sort_by ""
	 * and n = 1 outside pick-fighters, it is hidden; with n = 5 it shows "Lvl 5". With sort_by
	 * "most_stars" it is hidden whatever n is.
	 */
	public final void redrawLevel(int n) {
		String string = PlayerPrefsStore.getString("sort_by");
		if (string.equals("")) {
			// without a level sort, level 1 is only shown while picking fighters
			if (n == 1 && MainController.instance.breederState != MainController.breeder_state_t.saved_animals_pick_fighters) {
				this.levelNumber.setActive(false);
				return;
			}
		}
		else if (!string.equals("highest_level") && !string.equals("lowest_level")) {
			this.levelNumber.setActive(false);
			return;
		}
		this.levelNumber.setActive(true);
		TextMeshProUGUI textMeshProUGUI = null;
		for (Object c : ProtoUtil.findChild(this.levelNumber, "Text").components) {
			if (c instanceof TextMeshProUGUI) { textMeshProUGUI = (TextMeshProUGUI)c; break; }
		}
		textMeshProUGUI.setText("Lvl " + SharedHelpers.toInvariantString(n));
	}

	/**
	 * b is the lockedNames flag from redraw. b2 is true when the numeric id is one of the three
	 * arena companions or trade selections, and it chooses canSprite over cannotSprite. b3 and b4
	 * then drive lockedIcon and rewardIcon at the end.
	 */
	public final void redrawNormally(boolean b) {
		boolean b2;
		if (MainController.instance.breederState == MainController.breeder_state_t.saved_animals_pick_fighters) {
			if (SharedHelpers.parseIntOrThrow(this.animalName) != ArenaControl.instance.getAddedCompanions()[0] && SharedHelpers.parseIntOrThrow(this.animalName) != ArenaControl.instance.getAddedCompanions()[1] && SharedHelpers.parseIntOrThrow(this.animalName) != ArenaControl.instance.getAddedCompanions()[2]) {
				b2 = false;
			}
			else {
				b2 = true;
			}
		}
		else if (MainController.instance.breederState == MainController.breeder_state_t.trade_animals) {
			if (SharedHelpers.parseIntOrThrow(this.animalName) != TradeControl.instance.selectedIds[0] && SharedHelpers.parseIntOrThrow(this.animalName) != TradeControl.instance.selectedIds[1] && SharedHelpers.parseIntOrThrow(this.animalName) != TradeControl.instance.selectedIds[2]) {
				b2 = false;
			}
			else {
				b2 = true;
			}
		}
		else {
			b2 = false;
		}
		if (!b2) {
			this.backgroundImage.setSprite(MainController.instance.cannotSprite);
		}
		else {
			this.backgroundImage.setSprite(MainController.instance.canSprite);
		}
		// The selected animal is scaled to 1.1 and the others to 0.85. The selected one also
		// re-registers as selectedButton, so the reference follows the animal when list slots are
		// reused.
		if (CameraAccess.areEqual(this.animalName, MainController.instance.selectedAnimalName)) {
			this.getTransform().setLocalScale(new Vector3(1.0f * 1.1f, 1.0f * 1.1f, 1.1f * 1.0f));
			this.backgroundImage.setColor(ColorSchemeControl.instance.schemePrefab.highlightColor);
			MainController.instance.selectedButton = this.getGameObject();
		}
		else {
			this.getTransform().setLocalScale(new Vector3(1.0f * 0.85f, 1.0f * 0.85f, 0.85f * 1.0f));
			if (!b2) {
				this.backgroundImage.setColor(ColorSchemeControl.instance.schemePrefab.baseColor);
			}
			else {
				this.backgroundImage.setColor(ColorSchemeControl.instance.schemePrefab.highlightColor);
			}
		}
		boolean b3;
		boolean b4;
		// In the breeding states the picture is always pending: animalImage is off, the spinner is
		// on, and selectBreeder is given the name.
		if (MainController.instance.breederState == MainController.breeder_state_t.pick_a_dad || MainController.instance.breederState == MainController.breeder_state_t.pick_a_mom || MainController.instance.breederState == MainController.breeder_state_t.show_results) {
			this.stars.setActive(false);
			this.levelNumber.setActive(false);
			this.selectedCheck.setActive(false);
			ProtoUtil.setEnabled(this.backgroundImage, true);
			ProtoUtil.setEnabled(this.animalImage, false);
			this.spinner.setActive(true);
			MainController.selectBreeder(this.animalName);
			final String animalName = this.animalName;
			// The four special names show the reward icon instead of the lock once their
			// unlocked_<name> preference is 1. Example: "dragon" with unlocked_dragon = 1 gives
			// reward on and lock off. With 0, or with any other name, the lock shows exactly when
			// b is false.
			rewardCheck: {
				if (animalName != null) {
					switch (animalName) {
						case "black hole":
						case "dragon":
						case "plasma":
						case "unicorn":
						{
							// special animals show the reward icon once unlocked
							if (PlayerPrefsStore.getInt("unlocked_" + SharedHelpers.toInvariantString(this.animalName)) == 1) {
								b3 = false;
								b4 = true;
								break rewardCheck;
							}
							break;
						}
						default:
							break;
					}
				}
				b3 = !b;
				b4 = false;
			}
		}
		else {
			// Saved animals draw their sprite, material, stars and level right away. Unsaved ones
			// show the spinner and are added to savedAnimalNames once, with no duplicates.
			if (MainController.instance.isSavedAnimal(this.animalName)) {
				AnimalDataEntry animalData = MainController.instance.getAnimalData(this.animalName);
				String shiny;
				if (!animalData.containsKey("Shiny")) {
					shiny = "";
				}
				else {
					shiny = (String) animalData.get("Shiny");
				}
				ProtoUtil.setEnabled(this.backgroundImage, true);
				ProtoUtil.setEnabled(this.animalImage, true);
				this.spinner.setActive(false);
				this.animalImage.setSprite(MainController.instance.getSpriteFor(this.animalName));
				MaterialSetUtil.Companion.setMaterial(this.animalImage, MainController.instance.getMaterial(shiny, false));
				if (animalData.containsKey("Stars")) {
					this.redrawStars(SharedHelpers.parseIntOrThrow((String) animalData.get("Stars")));
				}
				if (animalData.containsKey("level")) {
					this.redrawLevel(SharedHelpers.parseIntOrThrow((String) animalData.get("level")));
				}
				MainController.instance.setSelectedAnimal(this.animalName);
			}
			else {
				ProtoUtil.setEnabled(this.backgroundImage, true);
				ProtoUtil.setEnabled(this.animalImage, false);
				this.spinner.setActive(true);
				if (!MainController.instance.savedAnimalNames.contains(this.animalName)) {
					MainController.instance.savedAnimalNames.add(this.animalName);
				}
				this.stars.setActive(false);
				this.levelNumber.setActive(false);
			}
			// The check mark tracks arena companion membership or trade selection; in other states
			// it is always off.
			if (MainController.instance.breederState == MainController.breeder_state_t.saved_animals_pick_fighters) {
				if (ArenaControl.instance.addedCompanionsContains(SharedHelpers.parseIntOrThrow(this.animalName))) {
					this.selectedCheck.setActive(true);
				}
				else {
					this.selectedCheck.setActive(false);
				}
			}
			else if (MainController.instance.breederState == MainController.breeder_state_t.trade_animals) {
				if (TradeControl.instance.isSelected(SharedHelpers.parseIntOrThrow(this.animalName))) {
					this.selectedCheck.setActive(true);
				}
				else {
					this.selectedCheck.setActive(false);
				}
			}
			else {
				this.selectedCheck.setActive(false);
			}
			// Outside the breeding states neither the lock nor the reward icon is shown.
			b3 = false;
			b4 = false;
		}
		if (b3) {
			this.lockedIcon.setActive(true);
			this.transparencyOnLocked.setAlpha(0.4f);
		}
		else {
			this.lockedIcon.setActive(false);
			this.transparencyOnLocked.setAlpha(1.0f);
		}
		if (b4) {
			this.rewardIcon.setActive(true);
		}
		else {
			this.rewardIcon.setActive(false);
		}
	}

	/**
	 * Shows the star count only under a "most_stars" or "least_stars" sort. The text colour is
	 * selectedColor while picking fighters and normalColor in the view, trade and auction states.
	 * Any other state leaves the colour unchanged.
	 */
	public final void redrawStars(int n) {
		String string = PlayerPrefsStore.getString("sort_by");
		if (!string.equals("most_stars") && !string.equals("least_stars")) {
			this.stars.setActive(false);
			return;
		}
		this.stars.setActive(true);
		TextMeshProUGUI textMeshProUGUI = null;
		for (Object c : ProtoUtil.findChild(this.stars, "star_text").components) {
			if (c instanceof TextMeshProUGUI) { textMeshProUGUI = (TextMeshProUGUI)c; break; }
		}
		textMeshProUGUI.setText(String.valueOf(SharedHelpers.toInvariantString(Integer.valueOf(n))));
		if (MainController.instance.breederState == MainController.breeder_state_t.saved_animals_view_) {
			textMeshProUGUI = null;
			for (Object c : ProtoUtil.findChild(this.stars, "star_text").components) {
				if (c instanceof TextMeshProUGUI) { textMeshProUGUI = (TextMeshProUGUI)c; break; }
			}
			textMeshProUGUI.setColor(MenuController.instance.normalColor);
		}
		else if (MainController.instance.breederState == MainController.breeder_state_t.saved_animals_pick_fighters) {
			textMeshProUGUI = null;
			for (Object c : ProtoUtil.findChild(this.stars, "star_text").components) {
				if (c instanceof TextMeshProUGUI) { textMeshProUGUI = (TextMeshProUGUI)c; break; }
			}
			textMeshProUGUI.setColor(MenuController.instance.selectedColor);
		}
		else if (MainController.instance.breederState == MainController.breeder_state_t.trade_animals) {
			textMeshProUGUI = null;
			for (Object c : ProtoUtil.findChild(this.stars, "star_text").components) {
				if (c instanceof TextMeshProUGUI) { textMeshProUGUI = (TextMeshProUGUI)c; break; }
			}
			textMeshProUGUI.setColor(MenuController.instance.normalColor);
		}
		else if (MainController.instance.breederState == MainController.breeder_state_t.auction_pick_animal) {
			textMeshProUGUI = null;
			for (Object c : ProtoUtil.findChild(this.stars, "star_text").components) {
				if (c instanceof TextMeshProUGUI) { textMeshProUGUI = (TextMeshProUGUI)c; break; }
			}
			textMeshProUGUI.setColor(MenuController.instance.normalColor);
		}
	}

	/**
	 * Called when an animal's graphic is ready: it swaps the spinner for the sprite and applies
	 * the material chosen by shiny. A value of -1 for stars or level hides that widget instead of
	 * calling redrawStars or redrawLevel.
	 */
	public final void setGraphicOnLoaded(Sprite sprite, int stars, int level, String shiny) {
		boolean b = true;
		ProtoUtil.setEnabled(this.backgroundImage, b);
		ProtoUtil.setEnabled(this.animalImage, b);
		this.spinner.setActive(false);
		this.animalImage.setSprite(sprite);
		MaterialSetUtil.Companion.setMaterial(this.animalImage, MainController.instance.getMaterial(shiny, false));
		if (stars != -1) {
			this.redrawStars(stars);
		}
		else {
			this.stars.setActive(false);
		}
		if (level != -1) {
			this.redrawLevel(level);
		}
		else {
			this.levelNumber.setActive(false);
		}
	}
}
