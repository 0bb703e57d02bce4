/*
 * Shows a fighter as a textured quad that turns with the main camera. Init copies scale, sprite
 * texture, optional special material and visibility from a Fighter3D. Update pushes colorifyAmount
 * into the quad's shader each frame. ChangeColor sets a new tint color and restarts the color
 * animations. inView, set through setInView, gates the shader push and the camera-facing turn in
 * FixedUpdate, and it also enables or disables the quad's renderer.
 */
package dranonor.game;

import dranonor.engine.Animation;
import dranonor.engine.Component;
import dranonor.engine.GameObject;
import dranonor.engine.Material;
import dranonor.engine.MeshRenderer;
import dranonor.engine.MonoBehaviour;
import dranonor.engine.Texture2D;
import dranonor.engine.Transform;

import java.util.ArrayList;

import unnamed.CameraAccess;
import unnamed.ClassRefs;
import unnamed.Color;
import unnamed.ComponentTypeRef;
import unnamed.FieldAccessor;
import unnamed.FieldAccessor2;
import unnamed.FieldInfo;
import unnamed.FieldSetter;
import unnamed.FieldType;
import unnamed.ProtoUtil;
import unnamed.Unit;
import unnamed.Vector3;

public class Fighter3DInstance extends MonoBehaviour {
	/**
	 * Source fighter that Init reads for scale, sprite texture and initial visibility.
	 */
	public Fighter3D original;
	public GameObject scaler;
	public GameObject relativeToPositionMarker;
	public GameObject introAndMods;
	public GameObject quad;
	public MeshRenderer quadMesh;
	public boolean inView;
	/**
	 * Pushed into _ColorifyAmount by Update whenever the fighter is in view.
	 */
	public float colorifyAmount;

	public final void Update() {
		if (this.inView) {
			MaterialSetUtil.Companion.setFloat(this.quadMesh, "_ColorifyAmount", this.colorifyAmount);
		}
	}

	// Dispatches a script message by name to its handler.
	@Override
	public final Object callMethod(String name, Object[] args) {
		int hashCode = name.hashCode();
		kotlin.Unit unit = Unit.INSTANCE;
		switch (hashCode) {
			case -1754979095:
				if (name.equals("Update") && args.length == 0) {
					this.Update();
					return unit;
				}
				break;
			case -1511568067:
				if (name.equals("FixedUpdate") && args.length == 0) {
					this.FixedUpdate();
					return unit;
				}
				break;
			case -1068589133:
				if (name.equals("UpdateInView") && args.length == 1) {
					Object value = args[0];
					// UpdateInView requires a non-null Boolean. The Init and ChangeColor checks
					// let null objects through.
					if (value instanceof Boolean) {
						this.setInView((Boolean) value);
						return unit;
					}
				}
				break;
			case -12607117:
				if (name.equals("ChangeColor") && args.length == 1) {
					Object color = args[0];
					if (color != null && !(color instanceof Color)) {
						break;
					}
					this.ChangeColor((Color) color);
					return unit;
				}
				break;
			case 2283824:
				if (name.equals("Init") && args.length == 2) {
					Object fighter = args[0];
					if (fighter != null && !(fighter instanceof Fighter3D)) {
						break;
					}
					Object effects = args[1];
					if (effects != null && !(effects instanceof String)) {
						break;
					}
					this.Init((Fighter3D) fighter, (String) effects);
					return unit;
				}
				break;
			default:
				break;
		}
		return MonoBehaviour.UNHANDLED;
	}

	public final void ChangeColor(Color color) {
		// Resets the amount to 0 in both the field and the shader. Otherwise Update, which copies
		// the field each frame while in view, would restore the old amount.
		MaterialSetUtil.Companion.setColor(this.quadMesh, "_ColorifyColor", color.copy());
		this.colorifyAmount = 0f;
		MaterialSetUtil.Companion.setFloat(this.quadMesh, "_ColorifyAmount", 0f);

		ArrayList components = this.getGameObject().components;
		Animation animation = null;
		for (int i = 0; i < components.size(); i++) {
			Component component = (Component) components.get(i);
			if (component instanceof Animation) {
				animation = (Animation) component;
				break;
			}
		}
		// The order matters: stop, then play the reset clip, then queue the change clip so it
		// follows the reset. Each step looks up the first Animation component again.
		animation.stop();

		components = this.getGameObject().components;
		animation = null;
		for (int i = 0; i < components.size(); i++) {
			Component component = (Component) components.get(i);
			if (component instanceof Animation) {
				animation = (Animation) component;
				break;
			}
		}
		animation.playByName("FighterResetColor");

		components = this.getGameObject().components;
		animation = null;
		for (int i = 0; i < components.size(); i++) {
			Component component = (Component) components.get(i);
			if (component instanceof Animation) {
				animation = (Animation) component;
				break;
			}
		}
		animation.queueByName("FighterChangeColor");
	}

	public final void Init(Fighter3D original, String effects) {
		this.original = original;
		// Recentres the quad under its parent and gives the scaler a uniform scale from the
		// fighter; a scale of 2 gives (2, 2, 2).
		ProtoUtil.setLocalPosition(0f, 0f, 0f, this.quad.getTransform());
		Transform scalerTransform = this.scaler.getTransform();
		float scale = original.scale;
		scalerTransform.setLocalScale(new Vector3(1f * scale, 1f * scale, 1f * scale));
		// quadMesh is taken from the first MeshRenderer on quad, replacing any value bound through
		// the quad_mesh descriptor.
		ArrayList components = this.quad.components;
		MeshRenderer meshRenderer = null;
		for (int i = 0; i < components.size(); i++) {
			Component component = (Component) components.get(i);
			if (component instanceof MeshRenderer) {
				meshRenderer = (MeshRenderer) component;
				break;
			}
		}
		this.quadMesh = meshRenderer;
		// Only diamond, golden and iridescent swap in a shared material from
		// MainController.instance. Null, empty or any other string keeps the current material.
		if (!CameraAccess.areEqual(effects, "") && effects != null) {
			switch (effects.hashCode()) {
				case 1655054676:
					if (effects.equals("diamond")) {
						MaterialSetUtil.Companion.setMaterial(this.quadMesh, MainController.instance.diamondMaterial);
					}
					break;
				case -1240337143:
					if (effects.equals("golden")) {
						MaterialSetUtil.Companion.setMaterial(this.quadMesh, MainController.instance.goldenMaterial);
					}
					break;
				case 817885274:
					if (effects.equals("iridescent")) {
						MaterialSetUtil.Companion.setMaterial(this.quadMesh, MainController.instance.iridescentMaterial);
					}
					break;
				default:
					break;
			}
		}
		MeshRenderer quadMesh = this.quadMesh;
		Texture2D texture = original.sprite.texture;
		// The sprite texture is set on the renderer's material instance after any material swap,
		// and refreshMaterial is called afterwards.
		Material material = quadMesh.getMaterialInstance();
		material.setTexture("_MainTex", texture);
		MaterialSetUtil.Companion.refreshMaterial(quadMesh);
		// Visibility is copied from the fighter last, which also switches the quad renderer on or
		// off.
		this.setInView(original.inView);
	}

	public final void setInView(boolean value) {
		this.inView = value;
		// Looks the renderer up on quad instead of using quadMesh, so this works even before Init
		// assigns quadMesh.
		ArrayList components = this.quad.components;
		MeshRenderer meshRenderer = null;
		for (int i = 0; i < components.size(); i++) {
			Component component = (Component) components.get(i);
			if (component instanceof MeshRenderer) {
				meshRenderer = (MeshRenderer) component;
				break;
			}
		}
		if (value) {
			meshRenderer.enabled = true;
		} else {
			meshRenderer.enabled = false;
		}
	}

	// Turns the sprite quad to face the main camera.
	public final void FixedUpdate() {
		if (this.inView) {
			Transform transform = this.getTransform();
			Vector3 position = this.getTransform().getWorldPosition();
			Component camera = CameraAccess.getMainCamera();
			// The look target is the object's own position plus the camera's forward vector. The
			// quad therefore takes the camera's orientation rather than pointing at the camera's
			// position, and the camera's up vector keeps it upright.
			Vector3 target = position.add(camera.getTransform().getWorldRotation().multiply(new Vector3(0f, 0f, 1f)));
			Component upCamera = CameraAccess.getMainCamera();
			transform.lookAt(target, upCamera.getTransform().getWorldRotation().multiply(new Vector3(0f, 1f, 0f)));
		}
	}

	public static final FieldInfo[] fieldDescriptors;

	static {
		// Eight bindings expose the fields under snake_case names, each with accessor and setter
		// objects chosen by byte codes; the last argument is 2 in every entry.
		fieldDescriptors = new FieldInfo[] { new FieldInfo("original", new
			ComponentTypeRef(ClassRefs.of(Fighter3D.class)), new FieldAccessor2((
			byte) 27), new FieldSetter((byte) 8), (byte) 2), new FieldInfo("scaler",
			new ComponentTypeRef(ClassRefs.of(GameObject.class)), new
			FieldAccessor((byte) 4), new FieldSetter((byte) 9), (byte) 2), new
			FieldInfo("relative_to_position_marker", new ComponentTypeRef(ClassRefs
			.of(GameObject.class)), new FieldAccessor2((byte) 28), new FieldSetter
			((byte) 2), (byte) 2), new FieldInfo("intro_and_mods", new
			ComponentTypeRef(ClassRefs.of(GameObject.class)), new FieldAccessor2((
			byte) 29), new FieldSetter((byte) 3), (byte) 2), new FieldInfo("quad",
			new ComponentTypeRef(ClassRefs.of(GameObject.class)), new
			FieldAccessor((byte) 0), new FieldSetter((byte) 4), (byte) 2), new
			FieldInfo("quad_mesh", new ComponentTypeRef(ClassRefs.of(MeshRenderer.
			class)), new FieldAccessor((byte) 1), new FieldSetter((byte) 5),
			(byte) 2), new FieldInfo("in_view", FieldType.BOOLEAN, new
			FieldAccessor((byte) 2), new FieldSetter((byte) 6), (byte) 2), new
			FieldInfo("set_colorify_amount", FieldType.FLOAT, new FieldAccessor((byte)
			3), new FieldSetter((byte) 7), (byte) 2) };
	}

	@Override
	public final FieldInfo[] getFieldBindings() {
		return Fighter3DInstance.fieldDescriptors;
	}

	public Fighter3DInstance() {
		// inView starts true, so Update and FixedUpdate act from the first frame, before any Init
		// or UpdateInView.
		this.inView = true;
	}
}
