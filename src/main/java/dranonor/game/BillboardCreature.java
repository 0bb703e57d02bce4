/*
 * Keeps a creature image facing the camera's view direction and drives its look through material
 * floats on the image. Each scripted "Update" steps the shadow amount, writes the colorify and
 * shadow values, places and tints a separate ground shadow, and fades the image while the ally's
 * combatant is fading out. Four alpha factors are kept in fields and multiplied in redrawImage.
 * Each alpha setter in callMethod calls redrawImage right after storing its value.
 */
package dranonor.game;

import dranonor.engine.Animation;
import dranonor.engine.GameObject;
import dranonor.engine.Image;
import dranonor.engine.MonoBehaviour;

import unnamed.AltSetterFn;
import unnamed.ClassRefs;
import unnamed.Color;
import unnamed.FieldSpec;
import unnamed.Funcs;
import unnamed.GetterFn;
import unnamed.Globals;
import unnamed.ObjectDestroyer;
import unnamed.ObjectFieldType;
import unnamed.PrimitiveFieldType;
import unnamed.SetterFn;
import unnamed.ValueUtil;
import unnamed.Vector3;
import unnamed.VoidResult;

public class BillboardCreature extends MonoBehaviour {

	public Image image;
	public Image shadow;
	public GameObject scaler;
	public GameObject relativeToPositionMarker;
	public GameObject introAndMods;
	public float upmostAlpha = 1f;
	public float relativeToPositionMarkerAlpha = 1f;
	public float introAndModsAlpha = 1f;
    public float fadeAlpha = 1f;
	public float colorifyAmount;
	public float shadowAmount = 1f;
	public float shadowAmountTarget = 1f;
	public Ally original;

	/**
	 * Gives eight external field names, such as "img" and "intro_and_mods", to scripted access,
	 * each typed as an engine object or a float.
	 */
	public static final FieldSpec[] FIELD_SPECS = new FieldSpec[]{new FieldSpec("img", new ObjectFieldType(ClassRefs.of(Image.class)), new GetterFn((byte) 7), new SetterFn((byte) 29), (byte) 2), new FieldSpec("scaler", new ObjectFieldType(ClassRefs.of(GameObject.class)), new GetterFn((byte) 14), new AltSetterFn((byte) 0), (byte) 2), new FieldSpec("relative_to_position_marker", new ObjectFieldType(ClassRefs.of(GameObject.class)), new GetterFn((byte) 8), new SetterFn((byte) 23), (byte) 2), new FieldSpec("intro_and_mods", new ObjectFieldType(ClassRefs.of(GameObject.class)), new GetterFn((byte) 9), new SetterFn((byte) 24), (byte) 2), new FieldSpec("shadow", new ObjectFieldType(ClassRefs.of(Image.class)), new GetterFn((byte) 10), new SetterFn((byte) 25), (byte) 2), new FieldSpec("original", new ObjectFieldType(ClassRefs.of(Ally.class)), new GetterFn((byte) 11), new SetterFn((byte) 26), (byte) 2), new FieldSpec("shadow_amount_lerp_to_", PrimitiveFieldType.FLOAT, new GetterFn((byte) 12), new SetterFn((byte) 27), (byte) 2), new FieldSpec("set_colorify_amount", PrimitiveFieldType.FLOAT, new GetterFn((byte) 13), new SetterFn((byte) 28), (byte) 2)};

	/**
	 * Runs when callMethod receives "Update" with no arguments.
	 */
	@Override
	public final void onDestroy() {
		// Looks at a point one unit along the camera's forward axis from this object, with the
		// camera's up as up, so the image stays parallel to the view plane instead of aiming at
		// the camera's position.
		this.getTransform().lookAt(this.getTransform().getWorldPosition().plus(Globals.mainCamera().getTransform().getWorldRotation().rotate(new Vector3(0f, 0f, 1f))), Globals.mainCamera().getTransform().getWorldRotation().rotate(new Vector3(0f, 1f, 0f)));
		
		// Animate shadow amount
		float r = this.shadowAmount;
		float s = this.shadowAmountTarget;
		float deltaTime = 0.04f;
		// Calls stepTowards with the target, the current amount, a fixed 0.04 step and the current
		// amount again; the step is not scaled by frame time.
		this.shadowAmount = Funcs.stepTowards(s, r, deltaTime, r);
		
		// Set the image's colorify amount and shadow amount
		MaterialSetUtil.Companion.setImageFloat(this.image, "_ColorifyAmount", this.colorifyAmount);
		MaterialSetUtil.Companion.setImageFloat(this.image, "_Shadow", this.shadowAmount);
		// When a shadow is set, it sits under the image at height 0.1, taking x and z from
		// elements 12 and 14 of the image's world matrix. Its alpha is three alpha factors times
		// (1 - shadowAmount), without fadeAlpha: with all factors at 1 and shadowAmount 0.25 the
		// alpha is 0.75, and shadowAmount 1 hides the shadow.
		if (!ValueUtil.isNullOrFalseValue(this.shadow)) {
			// Set the shadow's position
			this.shadow.getTransform().setWorldPosition(new Vector3(((float[]) this.image.getTransform().getWorldMatrix().values)[12], 0.1f, ((float[]) this.image.getTransform().getWorldMatrix().values)[14]));
			// Set the shadow's alpha, based on the shadow amount
			this.shadow.setColor(new Color(1.0f, 1.0f, 1.0f, this.upmostAlpha * this.relativeToPositionMarkerAlpha * this.introAndModsAlpha * (1.0f - this.shadowAmount)));
			this.shadow.getTransform().setLocalScale(this.introAndMods.getTransform().localScale.copy());
		}
		// While the combatant fades out, fadeAlpha is stepped toward 0 with a fixed 0.04 step and
		// the image is redrawn; once the alpha product is exactly 0, redrawImage disables the
		// image.
		if (this.original.combatant.fadingOut) {
			float deltaTime1 = 0.04f;
			this.fadeAlpha = Funcs.stepTowards(0f, this.fadeAlpha, deltaTime1, this.fadeAlpha);
			this.redrawImage();
		}
	}

	@Override
	public final FieldSpec[] getFieldBindings() {
		return BillboardCreature.FIELD_SPECS;
	}

	@Override
	public final Object callMethod(String name, Object[] args) {
		float n;
				boolean access = false;
				// The hash picks a case and equals confirms it, so a different name with the same
				// hash falls through to EMPTY_RESULT. A matched name returns VoidResult only when
				// the argument count and types fit. "Update" runs onDestroy and "OnDestroy" runs
				// onDisableHook.
				switch (name.hashCode()) {
					case -12607117: {
						if (!name.equals("ChangeColor")) {
							break;
						}
						if (args.length == 1 && (args[0] == null || args[0] instanceof Color)) {
							this.changeColor((Color) args[0]);
							access = true;
						}
						return (access ? VoidResult.INSTANCE : MonoBehaviour.EMPTY_RESULT);
					}
					case -1269113518: {
						if (!name.equals("SetRelativeToPositionMarkerAlpha")) {
							break;
						}
						// Any Number is narrowed to float, so an Integer 1 stores 1.0f, and the
						// image is redrawn at once.
						if (args.length == 1 && args[0] instanceof Number) {
							n = ((Number) args[0]).floatValue();
							this.relativeToPositionMarkerAlpha = n;
							this.redrawImage();
							access = true;
						}
						return (access ? VoidResult.INSTANCE : MonoBehaviour.EMPTY_RESULT);
					}
					case -636160578: {
						if (!name.equals("SetUpmostAlpha")) {
							break;
						}
						if (args.length == 1 && args[0] instanceof Number) {
							n = ((Number) args[0]).floatValue();
							this.upmostAlpha = n;
							this.redrawImage();
							access = true;
						}
						return (access ? VoidResult.INSTANCE : MonoBehaviour.EMPTY_RESULT);
					}
					case 1686289473: {
						if (!name.equals("RedrawImgOnAlphaChanged")) {
							break;
						}
						if (args.length == 0) {
							this.redrawImage();
							access = true;
						}
						return (access ? VoidResult.INSTANCE : MonoBehaviour.EMPTY_RESULT);
					}
					case 1680078464: {
						if (!name.equals("SetIntroAndModsAlpha")) {
							break;
						}
						if (args.length == 1 && args[0] instanceof Number) {
							n = ((Number) args[0]).floatValue();
							this.introAndModsAlpha = n;
							this.redrawImage();
							access = true;
						}
						return (access ? VoidResult.INSTANCE : MonoBehaviour.EMPTY_RESULT);
					}
					case -1754979095: {
						if (!name.equals("Update")) {
							break;
						}
						if (args.length == 0) {
							this.onDestroy();
							access = true;
						}
						return (access ? VoidResult.INSTANCE : MonoBehaviour.EMPTY_RESULT);
					}
					case -1521202143: {
						if (!name.equals("ResetOverlay")) {
							break;
						}
						if (args.length == 0) {
							this.resetOverlay();
							access = true;
						}
						return (access ? VoidResult.INSTANCE : MonoBehaviour.EMPTY_RESULT);
					}
					case 602652923: {
						if (!name.equals("OnDestroy")) {
							break;
						}
						if (args.length == 0) {
							this.onDisableHook();
							access = true;
						}
						return (access ? VoidResult.INSTANCE : MonoBehaviour.EMPTY_RESULT);
					}
				}
				return MonoBehaviour.EMPTY_RESULT;
		
	}

	/**
	 * Hands the shadow's game object to ObjectDestroyer's queue instead of destroying it inline.
	 */
	@Override
	public final void onDisableHook() {
		// If there is a shadow, destroy it
		if (!ValueUtil.isNullOrFalseValue(this.shadow)) {
			ObjectDestroyer.queueForDestroy(this.shadow.getGameObject());
		}
	}

	/**
	 * Sets the colorify color and zeroes the colorify amount in both the field and the material.
	 * Then, on the first Animation component, it stops playback, plays "ResetAllyCol3D" and queues
	 * "ChangeAllyCol3D" after it, so the change clip follows the reset. All three searches return
	 * that same component, and the game object is expected to have one.
	 */
	public final void changeColor(Color col) {
		MaterialSetUtil.Companion.setImageColor(this.image, "_ColorifyColor", col.copy());
		this.colorifyAmount = 0.0f;
		MaterialSetUtil.Companion.setImageFloat(this.image, "_ColorifyAmount", 0.0f);
		Animation first = null;
		for (Object comp : this.getGameObject().components) {
			if (comp instanceof Animation) {
				first = (Animation) comp;
				break;
			}
		}
		first.stop();
		Animation second = null;
		for (Object comp : this.getGameObject().components) {
			if (comp instanceof Animation) {
				second = (Animation) comp;
				break;
			}
		}
		second.playByName("ResetAllyCol3D");
		Animation third = null;
		for (Object comp : this.getGameObject().components) {
			if (comp instanceof Animation) {
				third = (Animation) comp;
				break;
			}
		}
		third.queueByName("ChangeAllyCol3D");
	}

	/**
	 * Factors 0.5, 1, 0.8 and 1 give 0.4, which is written to "_MasterAlpha". A product of exactly
	 * 0 disables the image and leaves the material value untouched; any other product re-enables
	 * the image first.
	 */
	public final void redrawImage() {
		float alpha = upmostAlpha * relativeToPositionMarkerAlpha * introAndModsAlpha * fadeAlpha;
		if (alpha == 0f) {
			this.image.setEnabled(false);
		} else {
			this.image.setEnabled(true);
			MaterialSetUtil.Companion.setImageFloat(this.image, "_MasterAlpha", alpha);
		}
	}

	/**
	 * Unless the combatant is fading out, reset the image's colorify amount,
	 * stop its first animation and play "ResetAllyCol3D" on it
	 */
	public final void resetOverlay() {
		if (!this.original.combatant.fadingOut) {
			this.colorifyAmount = 0.0f;
			MaterialSetUtil.Companion.setImageFloat(this.image, "_ColorifyAmount", 0.0f);
			
			Animation first = null;
			for (Object comp : this.getGameObject().components) {
				if (comp instanceof Animation) {
                    first = (Animation) comp;
                    break;
				}
			}
			first.stop();

			Animation second = null;
			for (Object comp : this.getGameObject().components) {
				if (comp instanceof Animation) {
                    second = (Animation) comp;
                    break;
				}
			}
			second.playByName("ResetAllyCol3D");
		}
	}
	
}
