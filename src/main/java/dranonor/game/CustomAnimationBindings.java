/*
 * Holds animation curves keyed by slash-joined property paths and applies them. The bind methods
 * look up keys such as "base/m_LocalScale.x" in bindingMap and sample each found curve at the
 * given time. Each sample goes into one component of the Vector3 or Quaternion the Accessor
 * returns, and components without a curve stay as they are. joinPath builds the keys through a
 * static two-level cache, and updateMaxTime tracks the latest end time across curves.
 */
package dranonor.game;

import java.util.ArrayList;

import unnamed.Accessor;
import unnamed.AnimCurve;
import unnamed.BindingSet;
import unnamed.Funcs;
import unnamed.Keyframe;
import unnamed.ObjectList;
import unnamed.ObjectMap;
import unnamed.Quaternion;
import unnamed.RefGetter;
import unnamed.RefSetter;
import unnamed.Strings;
import unnamed.ValueHolder;
import unnamed.ValueUtil;
import unnamed.Vector3;

public class CustomAnimationBindings {
	
	/**
	 * Shared by all instances: maps a parent path to an inner map from child segment to the joined
	 * string.
	 */
	public final static ObjectMap pathCache = new ObjectMap();
	
	public final ObjectMap bindingMap = new ObjectMap();
	public static BindingSet bindingSet;
	
	public final static class anm_event {
		
		public float time;
		public String eventName;
		
		public final anm_event copy() {
			final anm_event result = new anm_event();
			result.time = this.time;
			result.eventName = this.eventName;
			return result;
		}
	}
	
	public final ObjectList eventList = new ObjectList();
	/**
	 * Starts at 0, so curves whose last key is at a negative time do not raise it.
	 */
	public float maxTime;
	
	public static abstract class Companion {
		
		// Builds "parent/thisBit", caching the result per parent and child
		public static String joinPath(final String parent, final String thisBit) {
			String nonnull_parent = parent;
			// A null parent becomes the empty string, so joinPath(null, "x") yields "/x", not "x".
			if (parent == null) {
				nonnull_parent = "";
			}
			final ValueHolder pathTable = new ValueHolder();
			// On the first use of a parent, a new inner map is cached and also left in pathTable
			// for the child lookup.
			if (!pathCache.lookup(nonnull_parent, new Accessor(new RefSetter(pathTable, (byte) 22), new RefGetter(pathTable, (byte) 27), null, (byte) 5))) {
				pathCache.put(nonnull_parent, pathTable.value = new ObjectMap());
			}
			final ValueHolder result = new ValueHolder();
			// On a miss the joined string is built once and stored, so ("Body", "m_LocalScale.x")
			// yields "Body/m_LocalScale.x" and repeat calls return that same String.
			if (!((ObjectMap) pathTable.value).lookup(thisBit, new Accessor(new RefSetter(result, (byte) 23), new RefGetter(result, (byte) 28), null, (byte) 5))) {
				result.value = Strings.concat(Funcs.concat(ValueUtil.toStr(nonnull_parent), "/"), ValueUtil.toStr(thisBit));
				((ObjectMap) pathTable.value).put(thisBit, result.value);
			}
			return (String) result.value;
		}
	}
	
	/**
	 * Reads the last key as the curve's end, which needs at least one key and keys in time order.
	 * With maxTime 1.5, a last key at 2.0 raises it to 2.0, while one at 1.0 leaves it unchanged.
	 */
	public final void updateMaxTime(final AnimCurve curve) {
		final ArrayList keys = curve.keys;
		final Keyframe[] keysArray = (Keyframe[]) keys.toArray(new Keyframe[0]);
		final float time = keysArray[keys.size() - 1].time;
		if (time > this.maxTime) {
			this.maxTime = time;
		}
	}
	
	/**
	 * Same as bindAnchoredPosition with posScale 1, so samples pass through unchanged.
	 */
	public static void bindAnchoredPositionDefault(final CustomAnimationBindings binder, final String basePath, final float scale, final Accessor target) {
		binder.bindAnchoredPosition(basePath, scale, target, 1f);
	}
	
	/**
	 * scale is the time each curve is sampled at, and posScale multiplies the sample: a curve
	 * value of 2 with posScale 0.5 sets the component to 1. The holder is reused, and each hit
	 * overwrites it before it is read.
	 */
	public final void bindAnchoredPosition(final String basePath, final float scale, final Accessor target, final float posScale) {
		final ValueHolder curve = new ValueHolder();
		if (this.bindingMap.lookup(Companion.joinPath(basePath, "m_AnchoredPosition.x"), new Accessor(new RefSetter(curve, (byte) 14), new RefGetter(curve, (byte) 18), null, (byte) 5))) {
			final Vector3 rectPosition = (Vector3) target.get();
			rectPosition.x = ((AnimCurve) curve.value).evaluate(scale) * posScale;
		}
		if (this.bindingMap.lookup(Companion.joinPath(basePath, "m_AnchoredPosition.y"), new Accessor(new RefSetter(curve, (byte) 15), new RefGetter(curve, (byte) 19), null, (byte) 5))) {
			final Vector3 rectPosition2 = (Vector3) target.get();
			rectPosition2.y = ((AnimCurve) curve.value).evaluate(scale) * posScale;
		}
		if (this.bindingMap.lookup(Companion.joinPath(basePath, "m_AnchoredPosition.z"), new Accessor(new RefSetter(curve, (byte) 16), new RefGetter(curve, (byte) 21), null, (byte) 5))) {
			final Vector3 rectPosition3 = (Vector3) target.get();
			rectPosition3.z = ((AnimCurve) curve.value).evaluate(scale) * posScale;
		}
	}
	
	/**
	 * Same pattern for x, y, z and w; values are written as sampled, with no normalisation
	 * afterwards.
	 */
	public static void bindLocalRotation(final CustomAnimationBindings binder, final String basePath, final float scale, final Accessor target) {
		final ValueHolder curve = new ValueHolder();
		if (binder.bindingMap.lookup(Companion.joinPath(basePath, "m_LocalRotation.x"), new Accessor(new RefSetter(curve, (byte) 20), new RefGetter(curve, (byte) 25), null, (byte) 5))) {
			final Quaternion rotationData = (Quaternion) target.get();
			rotationData.x = ((AnimCurve) curve.value).evaluate(scale) * 1f;
		}
		if (binder.bindingMap.lookup(Companion.joinPath(basePath, "m_LocalRotation.y"), new Accessor(new RefSetter(curve, (byte) 21), new RefGetter(curve, (byte) 26), null, (byte) 5))) {
			final Quaternion rotationData2 = (Quaternion) target.get();
			rotationData2.y = ((AnimCurve) curve.value).evaluate(scale) * 1f;
		}
		if (binder.bindingMap.lookup(Companion.joinPath(basePath, "m_LocalRotation.z"), new Accessor(new RefSetter(curve, (byte) 11), new RefGetter(curve, (byte) 15), null, (byte) 5))) {
			final Quaternion rotationData3 = (Quaternion) target.get();
			rotationData3.z = ((AnimCurve) curve.value).evaluate(scale) * 1f;
		}
		if (binder.bindingMap.lookup(Companion.joinPath(basePath, "m_LocalRotation.w"), new Accessor(new RefSetter(curve, (byte) 12), new RefGetter(curve, (byte) 16), null, (byte) 5))) {
			final Quaternion rotationData4 = (Quaternion) target.get();
			rotationData4.w = ((AnimCurve) curve.value).evaluate(scale) * 1f;
		}
	}
	
	/**
	 * Same pattern for the three local scale components, with no extra factor.
	 */
	public static void bindLocalScale(final CustomAnimationBindings binder, final String basePath, final float scale, final Accessor target) {
		final ValueHolder curve = new ValueHolder();
		if (binder.bindingMap.lookup(Companion.joinPath(basePath, "m_LocalScale.x"), new Accessor(new RefSetter(curve, (byte) 10), new RefGetter(curve, (byte) 20), null, (byte) 5))) {
			final Vector3 rectPosition = (Vector3) target.get();
			rectPosition.x = ((AnimCurve) curve.value).evaluate(scale) * 1f;
		}
		if (binder.bindingMap.lookup(Companion.joinPath(basePath, "m_LocalScale.y"), new Accessor(new RefSetter(curve, (byte) 18), new RefGetter(curve, (byte) 23), null, (byte) 5))) {
			final Vector3 rectPosition2 = (Vector3) target.get();
			rectPosition2.y = ((AnimCurve) curve.value).evaluate(scale) * 1f;
		}
		if (binder.bindingMap.lookup(Companion.joinPath(basePath, "m_LocalScale.z"), new Accessor(new RefSetter(curve, (byte) 19), new RefGetter(curve, (byte) 24), null, (byte) 5))) {
			final Vector3 rectPosition3 = (Vector3) target.get();
			rectPosition3.z = ((AnimCurve) curve.value).evaluate(scale) * 1f;
		}
	}
}
