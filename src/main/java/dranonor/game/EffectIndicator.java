/*
 * Drives a battle marker that moves from where it sits to a target point, with its glow and
 * overlay sprites picked from a particle symbol. setup records both points, starts the appear
 * animation and sets the sprites. FixedUpdate then places the transform between the two points by
 * progress while active. An AnimationComplete message ends the motion and snaps the marker to the
 * target at unit scale.
 */
package dranonor.game;

import dranonor.engine.Animation;
import dranonor.engine.Component;
import dranonor.engine.Image;
import dranonor.engine.MonoBehaviour;
import dranonor.engine.Transform;

import java.util.ArrayList;

import unnamed.Color;
import unnamed.FieldAccessor2;
import unnamed.FieldInfo;
import unnamed.FieldType;
import unnamed.ProtoUtil;
import unnamed.Unit;
import unnamed.Vector2;
import unnamed.Vector3;

public class EffectIndicator extends MonoBehaviour {
	public boolean active;
	/**
	 * Fraction passed to the interpolation in FixedUpdate. In this class it is written only
	 * through the anm_pos binding, never by setup or AnimationComplete, so it keeps whatever value
	 * was last bound.
	 */
	public float progress;
	public Vector2 startLocation;
	public Vector2 targetLocation;

	// Dispatches a script message by name to its handler.
	@Override
	public final Object callMethod(String name, Object[] args) {
		// The hash picks a branch, then equals and the argument count confirm it. A name, count or
		// argument type that fails any check falls through to UNHANDLED.
		int hashCode = name.hashCode();
		kotlin.Unit unit = Unit.INSTANCE;
		if (hashCode != -1511568067) {
			if (hashCode != -577950531) {
				if (hashCode == 2283824 && name.equals("Init") && args.length == 3) {
					Object position = args[0];
					// Null arguments pass these type checks, so a null position, symbol or color
					// still reaches setup.
					if (position == null || position instanceof Vector3) {
						Object symbol = args[1];
						if (symbol == null || symbol instanceof BattleShared.particle_symbol) {
							Object color = args[2];
							if (color == null || color instanceof Color) {
								this.setup((Vector3) position, (BattleShared.particle_symbol) symbol, (Color) color);
								return unit;
							}
						}
					}
				}
			} else if (name.equals("AnimationComplete") && args.length == 0) {
				// Clearing active first stops FixedUpdate from moving the marker away from the
				// target it is snapped to below.
				this.active = false;
				this.getTransform().setLocalPosition(this.targetLocation.toVector3());
				Transform transform = this.getTransform();
				Vector3 scale = transform.localScale;
				// Scale is rewritten and marked dirty only when it differs from (1, 1, 1), so a
				// marker already at unit scale causes no transform update.
				if (scale.x == 1.0F && scale.y == 1.0F && scale.z == 1.0F) {
					return unit;
				}
				transform.localScale = new Vector3(1.0F, 1.0F, 1.0F);
				transform.markDirty();
				return unit;
			}
		} else if (name.equals("FixedUpdate") && args.length == 0) {
			this.FixedUpdate();
			return unit;
		}
		return MonoBehaviour.UNHANDLED;
	}

	public final void setup(Vector3 position, BattleShared.particle_symbol symbol, Color color) {
		// The current local position becomes the start, so the marker travels from wherever it
		// sits when Init arrives. The Vector2 conversion drops z from both points.
		this.startLocation = this.getTransform().getLocalPosition().toVector2();
		this.targetLocation = position.toVector2().copy();
		this.active = true;

		// Uses the first Animation in component order, so the game object must carry one.
		ArrayList components = this.getGameObject().components;
		Animation animation = null;
		for (int i = 0; i < components.size(); i++) {
			Component component = (Component) components.get(i);
			if (component instanceof Animation) {
				animation = (Animation) component;
				break;
			}
		}
		animation.playByName("EffectIndicatorAppear");

		// Children named glow and overlay must each hold an Image. Glow gets the symbol's Glow
		// sprite tinted by color; overlay gets the Overlay sprite and no tint.
		Component glow = this.getTransform().find("glow");
		ArrayList glowComponents = glow.getGameObject().components;
		Image glowImage = null;
		for (int i = 0; i < glowComponents.size(); i++) {
			Component component = (Component) glowComponents.get(i);
			if (component instanceof Image) {
				glowImage = (Image) component;
				break;
			}
		}
		glowImage.setSprite(BattleShared.getParticleSprite("Glow", symbol.value));
		glowImage.setColor(color);

		ArrayList overlayComponents = ProtoUtil.findChild(this.getTransform(), "overlay").components;
		Image overlayImage = null;
		for (int i = 0; i < overlayComponents.size(); i++) {
			Component component = (Component) overlayComponents.get(i);
			if (component instanceof Image) {
				overlayImage = (Image) component;
				break;
			}
		}
		overlayImage.setSprite(BattleShared.getParticleSprite("Overlay", symbol.value));
	}

	public final void FixedUpdate() {
		if (this.active) {
			Transform transform = this.getTransform();
			// Interpolates copied vectors, leaving the stored start and target as they are between
			// steps.
			Vector3 start = this.startLocation.toVector3().copy();
			Vector3 target = this.targetLocation.toVector3().copy();
			float progress = this.progress;
			// Moves from the start towards the target by the animated progress.
			float x = ProtoUtil.lerp(target.x, start.x, progress, start.x);
			float y = ProtoUtil.lerp(target.y, start.y, progress, start.y);
			float z = ProtoUtil.lerp(target.z, start.z, progress, start.z);
			transform.setLocalPosition(new Vector3(x, y, z));
		}
	}

	public static final FieldInfo[] fieldDescriptors;

	static {
		// Three bindings map serialized names to fields: anm_pos sets progress, and start_location
		// and target_location set the two Vector2 points. Each setter casts the incoming value to
		// the field's type.
		fieldDescriptors = new FieldInfo[] { new FieldInfo("anm_pos", FieldType.FLOAT,
			new FieldAccessor2((byte) 13), (o, v) -> { ((EffectIndicator) o).progress = (Float) v; return Unit.INSTANCE; }, (byte) 2),
			new FieldInfo("start_location", FieldType.VECTOR2, new FieldAccessor2((byte) 14),
			(o, v) -> { ((EffectIndicator) o).startLocation = (Vector2) v; return Unit.INSTANCE; }, (byte) 2), new FieldInfo("target_location",
			FieldType.VECTOR2, new FieldAccessor2((byte) 15), (o, v) -> { ((EffectIndicator) o).targetLocation = (Vector2) v; return Unit.INSTANCE; },
			(byte) 2) };
	}

	@Override
	public final FieldInfo[] getFieldBindings() {
		return EffectIndicator.fieldDescriptors;
	}

	/**
	 * Both points hold a Vector2 before setup runs, so FixedUpdate and AnimationComplete have
	 * values to read.
	 */
	public EffectIndicator() {
		this.startLocation = new Vector2();
		this.targetLocation = new Vector2();
	}
}
