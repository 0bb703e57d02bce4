package dranonor.engine;

import java.util.Map;

import unnamed.ApiInfo;
import unnamed.Asset;
import unnamed.ClassRefs;
import unnamed.MultiRoleAdapter;

/**
 * Base class of every component attached to a {@link GameObject}.
 */
public abstract class Component extends Asset {
    /**
     * Null until the component is attached; getGameObject, getTransform, toString and getName all
     * dereference it.
     */
    public GameObject gameObject;

    /**
     * Copies component state from another component of the same type.
     */
    public abstract void copyFrom(Component source_of_copy, ApiInfo copy_context);

    /**
     * Deserializes a component from its asset map.
     * <p>Default is a no-op.</p>
     */
    public void deserialize(Map m, MultiRoleAdapter roleAdapter) {}

    /**
     * Lifecycle hooks; no-ops by default, so subclasses can override only
     * the ones they need.
     */
    public void onDisable() {

    }

    public void updateRegistration(boolean isAdd) {}

    /**
     * Returns the game object this component is attached to.
     */
    public final GameObject getGameObject() {
        return this.gameObject;
    }

    public final Transform getTransform() {
        return this.getGameObject().getTransform();
    }

    @Override
    public final String toString() {
        // A nulled component prints "null" without touching its game object.
        if (destroyed) return "null";
		
		// Produces, for example, "Player (Camera)".
		return (this.getGameObject()).name + " (" + ClassRefs.of(getClass()).getSimpleName() + ")";
    }

    @Override
    public final String getName(){
        return this.getGameObject().name;
    }
}
