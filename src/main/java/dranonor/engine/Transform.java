/*
 * Holds a node's local position, rotation and scale plus its parent and child links, and derives
 * world-space position, rotation, scale and matrix from them. The world matrix is cached and
 * rebuilt lazily by getWorldMatrix while the dirty flag is set. The setLocal* methods call
 * markDirty only when a value actually changes, which flags the node and its descendants and fires
 * onTransformChanged. World-space setters convert to local values through the inverse of the
 * parent's world matrix or rotation. Parentless transforms are tracked in the shared
 * GameLoop.rootObjects list, which setParent and setSiblingIndex keep in step with each parent's
 * children list.
 */
package dranonor.engine;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.ApiInfo;
import unnamed.CameraAccess;
import unnamed.CollectionMarker;
import unnamed.GameLoop;
import unnamed.IntMath;
import unnamed.JsonValues;
import unnamed.MathTemps;
import unnamed.Quaternion;
import unnamed.StringSearch;
import unnamed.TaggedHolder;
import unnamed.Vector3;

public class Transform extends Component implements Iterable<Object>, CollectionMarker {

    /**
     * Null means this transform is a root, and its sibling order lives in GameLoop.rootObjects
     * instead of a parent's children list.
     */
    public Transform parent;
    public final ArrayList<Transform> children = new ArrayList<>(4);
    public Vector3 localPosition = new Vector3();
    public Quaternion localRotation = new Quaternion(0.0f, 0.0f, 0.0f, 1.0f);
    public Vector3 localScale = new Vector3(1.0f, 1.0f, 1.0f);
    /**
     * Starts true so the first getWorldMatrix call builds the matrices; cleared only by
     * getWorldMatrix.
     */
    public boolean dirty = true;
    /**
     * Cached parent-world times local matrix, valid only while dirty is false; localMatrix is
     * rewritten on every rebuild.
     */
    public final TaggedHolder worldMatrix = new TaggedHolder((byte) 5);
    public final TaggedHolder localMatrix = new TaggedHolder((byte) 5);

    /**
     * Writes into the existing vector in place. The equality test skips markDirty for unchanged
     * values, but float == never matches NaN, so NaN input always marks dirty, while switching 0.0
     * to -0.0 compares equal and does not.
     */
    public void setLocalPosition(float f, float f2, float f3) {
        Vector3 vector3 = this.localPosition;
        if (vector3.x == f && vector3.y == f2 && vector3.z == f3) {
            return;
        }
        vector3.x = f;
        vector3.y = f2;
        vector3.z = f3;
        markDirty();
    }

    public final void setLocalRotation(float f, float f2, float f3, float f4) {
        Quaternion quaternion = this.localRotation;
        if (quaternion.x == f && quaternion.y == f2 && quaternion.z == f3 && quaternion.w == f4) {
            return;
        }
        quaternion.x = f;
        quaternion.y = f2;
        quaternion.z = f3;
        quaternion.w = f4;
        markDirty();
    }

    /**
     * Writes the world rotation into a caller-supplied quaternion without allocating, walking up
     * the parents with plain floats; lookAt passes the shared MathTemps.tempRotation here.
     */
    public final void copyWorldRotationTo(Quaternion quaternion) {
        Transform transform = this;
        Quaternion quaternion2 = transform.localRotation;
        float f = quaternion2.x;
        float f2 = quaternion2.y;
        float f3 = quaternion2.z;
        float f4 = quaternion2.w;
        while (true) {
            Transform transform2 = transform.parent;
            if (transform2 == null) {
                quaternion.x = f;
                quaternion.y = f2;
                quaternion.z = f3;
                quaternion.w = f4;
                return;
            }
            // Pre-multiply by each ancestor's local rotation
            Quaternion quaternion3 = transform2.localRotation;
            float f5 = quaternion3.w;
            float f6 = quaternion3.x;
            float f7 = quaternion3.y;
            float f8 = quaternion3.z;
            float f9 = f7 * f3 + (f6 * f4 + f5 * f) - f8 * f2;
            float f10 = f8 * f + (f7 * f4 + f5 * f2) - f6 * f3;
            float f11 = f6 * f2 + (f8 * f4 + f5 * f3) - f7 * f;
            f4 = f5 * f4 - f6 * f - f7 * f2 - f8 * f3;
            f = f9;
            f2 = f10;
            f3 = f11;
            transform = transform2;
        }
    }

    /**
     * Returns a copy, so changing the result never alters this transform or skips markDirty.
     */
    public Vector3 getLocalPosition() {
        return localPosition.copy();
    }

    /**
     * Multiplies local scales component by component up to the root and ignores rotation, so a
     * local (2,1,1) under a parent scaled (3,3,3) gives (6,3,3) even when the parent is rotated.
     */
    public final Vector3 getWorldScale() {
        Transform transform = this;
        Vector3 vector3 = this.localScale;
        float f = vector3.x;
        float f2 = vector3.y;
        float f3 = vector3.z;
        while (true) {
            transform = transform.parent;
            if (transform == null) {
                return new Vector3(f, f2, f3);
            }
            Vector3 vector32 = transform.localScale;
            f *= vector32.x;
            f2 *= vector32.y;
            f3 *= vector32.z;
        }
    }

    /** Unity's position: the same as getWorldPosition. */
    public final Vector3 getPosition() {
        return getWorldPosition();
    }

    /** Unity's lossyScale: the same as getWorldScale. */
    public final Vector3 getLossyScale() {
        return getWorldScale();
    }

    /**
     * Reads the translation from elements 12 to 14 of the world matrix, so the call also rebuilds
     * a stale cache.
     */
    public final Vector3 getWorldPosition() {
        float[] fArr = (float[]) getWorldMatrix().payload;
        return new Vector3(fArr[12], fArr[13], fArr[14]);
    }

    /**
     * Same product as copyWorldRotationTo but allocating through multiply; the final copy keeps a
     * root caller from getting its own localRotation object.
     */
    public final Quaternion getWorldRotation() {
        Transform transform = this;
        Quaternion quaternion = this.localRotation;
        while (true) {
            transform = transform.parent;
            if (transform == null) {
                return quaternion.copy();
            }
            quaternion = transform.localRotation.multiply(quaternion);
        }
    }

    /**
     * Recursive: a dirty child asks its parent for the parent's world matrix, which rebuilds any
     * dirty ancestors first, then stores parent world times local. Only this node and the
     * ancestors visited are cleared; dirty children stay dirty until asked.
     */
    public final TaggedHolder getWorldMatrix() {
        if (this.dirty) {
            TaggedHolder taggedHolder = this.localMatrix;
            setFromTransform(taggedHolder);
            Transform transform = this.parent;
            TaggedHolder taggedHolder2 = this.worldMatrix;
            if (transform == null) {
                taggedHolder2.getClass();
                System.arraycopy((float[]) taggedHolder.payload, 0, (float[]) taggedHolder2.payload, 0, 16);
            } else {
                taggedHolder2.multiplyMatrices(transform.getWorldMatrix(), taggedHolder);
            }
            this.dirty = false;
        }
        return this.worldMatrix;
    }

    /** Unity's localToWorldMatrix: the same as getWorldMatrix. */
    public final TaggedHolder getLocalToWorldMatrix() {
        return getWorldMatrix();
    }

    public final TaggedHolder getMatrix() {
        return getWorldMatrix();
    }

    /** Rebuilds the world matrix now if it is stale. */
    public final void updateMatrix() {
        getWorldMatrix();
    }

    // Hook for subclasses, called whenever the transform is marked dirty
    public void onTransformChanged() {
    }

    /**
     * Unlike the float overload, this replaces the field with a copy so the caller's vector is
     * never aliased.
     */
    public void setLocalPosition(Vector3 vector3) {
        Vector3 vector32 = this.localPosition;
        if (vector32.x == vector3.x && vector32.y == vector3.y && vector32.z == vector3.z) {
            return;
        }
        this.localPosition = vector3.copy();
        markDirty();
    }

    public final void setLocalRotation(Quaternion quaternion) {
        Quaternion quaternion2 = this.localRotation;
        if (quaternion2.x == quaternion.x && quaternion2.y == quaternion.y && quaternion2.z == quaternion.z && quaternion2.w == quaternion.w) {
            return;
        }
        this.localRotation = quaternion.copy();
        markDirty();
    }

    public final void setLocalScale(Vector3 vector3) {
        Vector3 vector32 = this.localScale;
        if (vector32.x == vector3.x && vector32.y == vector3.y && vector32.z == vector3.z) {
            return;
        }
        this.localScale = vector3.copy();
        markDirty();
    }

    /**
     * Inverts the parent's world matrix into the shared MathTemps.tempMatrix, so that scratch
     * matrix is overwritten on every call with a parent.
     */
    public final void setWorldPosition(Vector3 vector3) {
        Transform transform = this.parent;
        Vector3 transformPoint;
        if (transform == null) {
            transformPoint = vector3.copy();
        } else {
            TaggedHolder parentMatrix = transform.getWorldMatrix();
            TaggedHolder inverse = MathTemps.tempMatrix;
            parentMatrix.invertMatrix(inverse);
            transformPoint = inverse.transformPoint(vector3);
        }
        setLocalPosition(transformPoint);
    }

    /** Unity's rotation setter: the same as setWorldRotation. */
    public final void setRotation(Quaternion quaternion) {
        setWorldRotation(quaternion);
    }

    /** Unity's localRotation setter: the same as setLocalRotation. */
    public final void applyLocalRotation(Quaternion quaternion) {
        setLocalRotation(quaternion);
    }

    /** Unity's position setter: the same as setWorldPosition. */
    public final void setPosition(Vector3 vector3) {
        setWorldPosition(vector3);
    }

    /**
     * The inverse is the conjugate divided by the squared norm. For example a parent at (0,
     * 0.7071, 0, 0.7071), norm 1, inverts to (0, -0.7071, 0, 0.7071), so requesting that same
     * world rotation yields a local identity. A zero-norm parent rotation falls back to identity.
     */
    public final void setWorldRotation(Quaternion quaternion) {
        Transform transform = this.parent;
        if (transform != null) {
            Quaternion quaternion2 = transform.getWorldRotation();
            float f = quaternion2.x;
            float f2 = quaternion2.y;
            float f3 = quaternion2.z;
            float f4 = quaternion2.w;
            float f5 = f4 * f4 + (f3 * f3 + (f2 * f2 + f * f));
            // Inverse of the parent's world rotation, applied to the requested rotation
            quaternion = (f5 > 0.0f ? new Quaternion(-f / f5, -f2 / f5, -f3 / f5, f4 / f5) : new Quaternion(0.0f, 0.0f, 0.0f, 1.0f)).multiply(quaternion);
        }
        setLocalRotation(quaternion);
    }

    /**
     * Builds the local matrix from local position, rotation and scale into the given holder;
     * subclasses can override how the local matrix is made.
     */
    public void setFromTransform(TaggedHolder taggedHolder) {
        Vector3 vector3 = this.localPosition;
        Quaternion quaternion = this.localRotation;
        Vector3 vector32 = this.localScale;
        taggedHolder.getClass();
        taggedHolder.setFromQuaternion(vector3.x, vector3.y, vector3.z, quaternion, vector32);
    }

    @Override
    public void copyFrom(Component component, ApiInfo adTaskHub) {
        component.getClass();
        Transform transform = (Transform) component;
        this.localPosition = transform.localPosition.copy();
        this.localRotation = transform.localRotation.copy();
        this.localScale = transform.localScale.copy();
    }

    @Override
    public final Iterator iterator() {
        return new ArrayList(this.children).iterator();
    }

    /**
     * Follows slash-separated names one level per segment, taking the first child whose game
     * object name matches. Empty segments are skipped, so "a//b" and "/a/b" resolve like "a/b" and
     * an empty path returns this. Any unmatched segment returns null.
     */
    public final Transform find(String string) {
        Transform transform = this;
        string.getClass();
        for (String string2 : (List<String>) StringSearch.split(string, new char[]{'/'})) {
            if (string2.length() == 0) {
                continue;
            }
            Transform match = null;
            Iterator iterator = transform.children.iterator();
            while (iterator.hasNext()) {
                Transform child = (Transform) iterator.next();
                if (CameraAccess.areEqual(child.getGameObject().name, string2)) {
                    match = child;
                    break;
                }
            }
            if (match == null) {
                return null;
            }
            transform = match;
        }
        return transform;
    }

    /**
     * Returns the position in the parent's children or, for a root, in GameLoop.rootObjects;
     * indexOf gives -1 when absent.
     */
    public final int getSiblingIndex() {
        Transform transform = this.parent;
        if (transform != null) {
            ArrayList<Transform> arrayList = transform.children;
            if (arrayList != null) {
                return arrayList.indexOf(this);
            }
        }
        return GameLoop.rootObjects.indexOf(this);
    }

    /**
     * Points the forward axis from the world position toward the target and builds an orthonormal
     * basis: right is up cross forward, then the corrected up is forward cross right. A target at
     * the current position gives identity.
     */
    public final void lookAt(Vector3 vector3, Vector3 vector32) {
        float[] fArr = (float[]) getWorldMatrix().payload;
        float f = vector3.x - fArr[12];
        float f2 = vector3.y - fArr[13];
        float f3 = vector3.z - fArr[14];
        float f4 = vector32.x;
        float f5 = vector32.y;
        float f6 = vector32.z;
        Quaternion quaternion = MathTemps.tempLookRotation;
        float f7 = (float) Math.sqrt(f3 * f3 + (f2 * f2 + f * f));
        if (f7 > 1.0E-5f) {
            f /= f7;
            f2 /= f7;
            f3 /= f7;
        } else {
            f = 0.0f;
            f2 = 0.0f;
            f3 = 0.0f;
        }
        if (f3 * f3 + (f2 * f2 + f * f) < 1.0E-10f) {
            quaternion.set(0.0f, 0.0f, 0.0f, 1.0f);
        } else {
            float f8 = f5 * f3 - f6 * f2;
            float f9 = f6 * f - f4 * f3;
            float f10 = f4 * f2 - f5 * f;
            if (f10 * f10 + (f9 * f9 + f8 * f8) < 1.0E-10f) {
                // Up is parallel to the direction: fall back to world Y, or world X when looking almost straight up or down
                float f11;
                float f12;
                if (Math.abs(f2) < 0.99f) {
                    f11 = 0.0f;
                    f12 = 1.0f;
                } else {
                    f12 = 0.0f;
                    f11 = 1.0f;
                }
                f8 = f12 * f3 - f2 * 0.0f;
                f10 = f11 * f2 - f12 * f;
                f9 = f * 0.0f - f11 * f3;
            }
            float f13 = (float) Math.sqrt(f10 * f10 + (f9 * f9 + f8 * f8));
            float f14;
            float f15;
            float f16;
            if (f13 > 1.0E-5f) {
                f14 = f8 / f13;
                f15 = f9 / f13;
                f16 = f10 / f13;
            } else {
                f14 = 0.0f;
                f15 = 0.0f;
                f16 = 0.0f;
            }
            float f17 = f2 * f16 - f3 * f15;
            float f18 = f3 * f14 - f * f16;
            float f19 = f * f15 - f2 * f14;
            // Convert the rotation matrix (right, up, forward) to a quaternion
            float f20 = f14 + f18 + f3;
            if (f20 > 0.0f) {
                float f21 = (float) Math.sqrt(f20 + 1.0f) * 2.0f;
                quaternion.set((f19 - f2) / f21, (f - f16) / f21, (f15 - f17) / f21, f21 * 0.25f);
            } else if (f14 > f18 && f14 > f3) {
                float f21 = (float) Math.sqrt(f14 + 1.0f - f18 - f3) * 2.0f;
                quaternion.set(0.25f * f21, (f17 + f15) / f21, (f + f16) / f21, (f19 - f2) / f21);
            } else if (f18 > f3) {
                float f21 = (float) Math.sqrt(f18 + 1.0f - f14 - f3) * 2.0f;
                quaternion.set((f17 + f15) / f21, 0.25f * f21, (f2 + f19) / f21, (f - f16) / f21);
            } else {
                float f21 = (float) Math.sqrt(f3 + 1.0f - f14 - f18) * 2.0f;
                quaternion.set((f + f16) / f21, (f2 + f19) / f21, 0.25f * f21, (f15 - f17) / f21);
            }
        }
        float f22 = quaternion.x;
        float f23 = quaternion.y;
        float f24 = quaternion.z;
        float f25 = quaternion.w;
        // The result is a world rotation; with a parent it is pre-multiplied by the inverse of the
        // parent's world rotation, the same math as setWorldRotation but done in floats on shared
        // temps.
        Transform transform = this.parent;
        if (transform == null) {
            setLocalRotation(f22, f23, f24, f25);
            return;
        }
        Quaternion quaternion2 = MathTemps.tempRotation;
        transform.copyWorldRotationTo(quaternion2);
        float f26 = quaternion2.x;
        float f27 = quaternion2.y;
        float f28 = quaternion2.z;
        float f29 = quaternion2.w;
        float f30 = f29 * f29 + (f28 * f28 + (f27 * f27 + f26 * f26));
        float f31;
        float f32;
        float f33;
        float f34;
        if (f30 > 0.0f) {
            f31 = -f26 / f30;
            f32 = -f27 / f30;
            f33 = -f28 / f30;
            f34 = f29 / f30;
        } else {
            f31 = 0.0f;
            f32 = 0.0f;
            f33 = 0.0f;
            f34 = 1.0f;
        }
        setLocalRotation(f32 * f24 + (f31 * f25 + f34 * f22) - f33 * f23, f33 * f22 + (f32 * f25 + f34 * f23) - f31 * f24,
                f31 * f23 + (f33 * f25 + f34 * f24) - f32 * f22, f34 * f25 - f31 * f22 - f32 * f23 - f33 * f24);
    }

    /**
     * Keeps the world position, rotation and lossy scale across the reparent. They must be
     * captured before the links change, because afterwards the world getters would use the new
     * parent. Passing the current parent, or null for a root, does nothing.
     */
    public final void setParent(Transform transform) {
        if (transform == this.parent) {
            return;
        }
        Vector3 worldPosition = getWorldPosition();
        Quaternion worldRotation = getWorldRotation();
        Vector3 worldScale = getWorldScale();
        boolean zM = getGameObject().isActiveInHierarchy();
        if (this.parent == null) {
            GameLoop.rootObjects.remove(this);
        }
        Transform transform2 = this.parent;
        if (transform2 != null) {
            ArrayList<Transform> arrayList = transform2.children;
            if (arrayList != null) {
                arrayList.remove(this);
            }
        }
        this.parent = transform;
        if (transform != null) {
            // Appended at the end; use setSiblingIndex afterwards to reorder.
            transform.children.add(this);
        } else {
            ArrayList arrayList2 = GameLoop.rootObjects;
            if (!arrayList2.contains(this)) {
                arrayList2.add(this);
            }
        }
        // Marks this subtree dirty so later reads use the new parent's matrix before the world
        // values are written back as locals.
        markDirty();
        setWorldPosition(worldPosition);
        setWorldRotation(worldRotation);
        // Scale is divided per axis by the new parent's world scale, with a zero axis giving 0.
        // For example world scale (6,3,3) under a parent of (2,0,3) becomes local (3,0,1).
        Vector3 worldScale2 = transform != null ? transform.getWorldScale() : new Vector3(1.0f, 1.0f, 1.0f);
        float f = worldScale2.x;
        float f2 = worldScale2.y;
        float f3 = worldScale2.z;
        this.localScale = new Vector3(f == 0.0f ? 0.0f : worldScale.x / f, f2 == 0.0f ? 0.0f : worldScale.y / f2,
                f3 != 0.0f ? worldScale.z / f3 : 0.0f);
        markDirty();
        markDirty();
        // Compares activeness before and after, so GameLoop.setActiveHierarchy runs only when the
        // new parent changes whether the object is active in the hierarchy.
        boolean zM2 = getGameObject().isActiveInHierarchy();
        if (zM != zM2) {
            GameLoop.setActiveHierarchy(getGameObject(), zM2);
        }
    }

    /**
     * Removes first and then inserts, so the bounds passed to IntMath.clamp use the size after
     * removal; with three siblings the upper bound is 2, the last slot.
     */
    public final void setSiblingIndex(int i) {
        Transform transform = this.parent;
        if (transform == null) {
            ArrayList arrayList = GameLoop.rootObjects;
            arrayList.remove(this);
            arrayList.add(IntMath.clamp(i, 0, arrayList.size()), this);
        } else {
            ArrayList<Transform> arrayList2 = transform.children;
            arrayList2.remove(this);
            arrayList2.add(IntMath.clamp(i, 0, arrayList2.size()), this);
            ArrayList arrayList3 = GameLoop.rootObjects;
        }
    }

    /**
     * Reads Unity-style keys, defaulting to zero position, identity rotation (w defaults to 1 per
     * component, and a missing rotation map gives identity) and unit scale. Fields are assigned
     * directly, so neither markDirty nor onTransformChanged runs.
     */
    public final void deserialize(Map map) {
        this.localPosition = JsonValues.toVector3(map.get("m_LocalPosition"), new Vector3());
        Map mapN = JsonValues.toMap(map.get("m_LocalRotation"));
        this.localRotation = mapN != null ? new Quaternion(JsonValues.toFloat(mapN.get("x"), 0.0f), JsonValues.toFloat(mapN.get("y"), 0.0f), JsonValues.toFloat(mapN.get("z"), 0.0f), JsonValues.toFloat(mapN.get("w"), 1.0f)) : new Quaternion(0.0f, 0.0f, 0.0f, 1.0f);
        this.localScale = JsonValues.toVector3(map.get("m_LocalScale"), new Vector3(1.0f, 1.0f, 1.0f));
    }

    public float getLocalPositionX() {
        return localPosition.x;
    }

    public float getLocalPositionY() {
        return localPosition.y;
    }

    public float getLocalPositionZ() {
        return localPosition.z;
    }

    /** Another name for {@link #markDirty}. */
    public final void markChanged() {
        markDirty();
    }

    /**
     * Stops when already dirty, relying on the descendants having been flagged when this node
     * first became dirty; a RectTransform always re-fires onTransformChanged and re-walks its
     * children.
     */
    public final void markDirty() {
        if (!this.dirty || this instanceof RectTransform) {
            this.dirty = true;
            onTransformChanged();
            ArrayList<Transform> arrayList = this.children;
            int iSize = arrayList.size();
            for (int i = 0; i < iSize; i++) {
                arrayList.get(i).markDirty();
            }
        }
    }
}
