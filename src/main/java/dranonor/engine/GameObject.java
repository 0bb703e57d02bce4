package dranonor.engine;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.reflect.KClass;

import unnamed.Asset;
import unnamed.Function;
import unnamed.GameLoop;
import unnamed.StringFormatter;

/**
 * Single node in the object hierarchy.
 * <p>Owns its {@link Transform}, its list of components, and dispatches
 * messages to attached {@link MonoBehaviour}s.</p>
 */
public final class GameObject extends Asset {
    public final ArrayList<Component> components = new ArrayList<>(4);
    public boolean activeSelf = true;
    public String tag = "Untagged";
    public Transform transform;

    /**
     * Builds a game object with a fresh transform.
     * <p>The transform is registered in {@link GameLoop#rootObjects} as a
     * top-level node.</p>
     */
    public GameObject(String name) {
        this.name = name;

        Transform new_transform = new Transform();
        new_transform.gameObject = this;
        this.transform = new_transform;

        // The transform sits at index 0, so findComponent and forEachComponent always meet it
        // first.
        this.components.add(0, new_transform);

        ArrayList roots = GameLoop.rootObjects;
        Transform root_transform = this.getTransform();
        // The contains check avoids registering the same root twice.
        if (!roots.contains(root_transform)) {
            roots.add(root_transform);
        }
    }

    /** Uses the default name for new objects. */
    public GameObject() {
        this("New Game Object");
    }

    /**
     * Returns the first match in list order, or null when there is none.
     */
    public final Component findComponent(KClass target_component_type) {
        ArrayList array = this.components;
        int length = array.size();

        int i = 0;
        for (; i < length; i++) {
            Component c = (Component) array.get(i);

            if (target_component_type.isInstance(c) == false) continue;

            return (Component) c;
        }

        return null;
    }

    /** Another name for {@link #findComponent}. */
    public final Component getComponent(KClass componentType) {
        return findComponent(componentType);
    }

    /**
     * Sets the per-object active flag.
     * <p>The hierarchy update only runs when the <i>hierarchy-active</i>
     * state actually changes.</p>
     */
    public final void setActive(boolean isActive) {
        // Comparing the hierarchy state before and after matters: under an inactive parent,
        // toggling the flag leaves the hierarchy state unchanged, so setActiveHierarchy is not
        // called.
        if (this.activeSelf == isActive) return;

        boolean was_active = this.isActiveInHierarchy();

        this.activeSelf = isActive;

        boolean is_active = this.isActiveInHierarchy();

        if (was_active != is_active) {
            ArrayList mainRoots = GameLoop.rootObjects;
            GameLoop.setActiveHierarchy(this, is_active);
        }
    }

    /** Another name for {@link #setActive}. */
    public final void SetActive(boolean isActive) {
        setActive(isActive);
    }

    /** Another name for {@link #isActiveInHierarchy}. */
    public final boolean isActive() {
        return isActiveInHierarchy();
    }

    /** Calls {@code callback} on every component of this object and its descendants. */
    public final void forEachComponent(Function callback) {
        ArrayList componentList = this.components;
        int size = componentList.size();

        int i = 0;
        while (i < size) {
            // The size is read once, so components added by the callback are skipped in this pass.
            // Recursion depth equals hierarchy depth.
            callback.invoke(componentList.get(i++));
        }

        Iterator iterator = this.getTransform().children.iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            ((Transform) element).getGameObject().forEachComponent(callback);
        }
    }

    /**
     * Invokes a named method on every {@link MonoBehaviour}.
     */
    public final void sendMessage(String methodName, Object[] methodParams) throws IOException, InvalidKeyException, NoSuchAlgorithmException, SignatureException, InvalidKeySpecException {
        // Iterates an array snapshot, so a called method can add or remove components without
        // disturbing the loop.
        Component[] typedBuffer = new Component[0];
        Component[] componentArray = (Component[])this.components.toArray(typedBuffer);

        int i = 0;
        int length = componentArray.length;

        while (i < length) {
            Object element = componentArray[i++];

            if (element instanceof MonoBehaviour) ((MonoBehaviour)element).callMethod(methodName, methodParams);
        }
    }

    /**
     * Returns {@code true} iff this object and every ancestor are active
     * and not destroyed.
     */
    public final boolean isActiveInHierarchy() {
        // Walks every ancestor, so the cost grows with depth; a destroyed ancestor counts as
        // inactive.
        if (this.activeSelf == false || this.destroyed) return false;

        Transform node = this.getTransform();

        while (true) {
            Transform parent_t = node.parent;

            if (parent_t == null) return true;

            GameObject parent = parent_t.getGameObject();

            if (parent.activeSelf == false || parent.destroyed) return false;

            node = parent_t;
        }
    }

    public final Transform getTransform() {
        return this.transform;
    }

    @Override
    public final String toString() {
        if (destroyed) return "null";
		
		// Produces, for example, "Player (GameObject)".
		return StringFormatter.concat(name, " (GameObject)");
    }

    /** Creates an object without a transform; a null name becomes empty. */
    public GameObject(String name, int x) {
        // This constructor leaves transform null and skips rootObjects, so getTransform returns
        // null and isActiveInHierarchy throws when it reaches it.
        if (name == null) name = "";
        this.name = name;
    }
}
