package dranonor.engine;

import java.util.Map;

import unnamed.ApiInfo;
import unnamed.MultiRoleAdapter;

/**
 * Base class of components that can be individually enabled or disabled.
 * <p>Changing the flag through {@link #setEnabled(boolean)} fires
 * {@link #onEnabledChanged()}; writing the {@code enabled} field directly
 * does not.</p>
 */
public class Behaviour extends Component {
    public boolean enabled = true;

    /**
     * Copies the enabled flag from another behaviour.
     */
    @Override
    public void copyFrom(Component source, ApiInfo roleAdapter) {
        // Throws ClassCastException when source is not a Behaviour, and it writes the field
        // directly, so onEnabledChanged does not fire on a copy.
        enabled = ((Behaviour) source).enabled;
    }

    /**
     * Reads the {@code m_Enabled} flag from the json payload.
     * <p>Only an explicit numeric {@code 0} disables the component; a
     * missing or non-numeric value leaves it enabled.</p>
     */
    @Override
    public void deserialize(Map obj, MultiRoleAdapter roleAdapter) {
        Object value = obj.get("m_Enabled");
        Number enabledField = value instanceof Number ? (Number) value : null;
        // intValue truncates, so 0.5 counts as 0 and disables the component, while 2 or -1 stay
        // enabled.
        enabled = !(enabledField != null && enabledField.intValue() == 0);
    }

    /**
     * Whether this component is enabled and its game object is active
     * in the hierarchy.
     */
    public final boolean isActiveAndEnabled() {
        // A disabled component returns before reaching its game object, so only an enabled one
        // needs to be attached.
        return enabled && this.getGameObject().isActiveInHierarchy();
    }

    /**
     * Hook fired after {@link #setEnabled(boolean)} actually changes the
     * enabled state.
     * <p>Default is a no-op; subclasses override when they need to react
     * to the toggle.</p>
     */
    public void onEnabledChanged() {}

    /**
     * Sets the enabled flag, but only fires the change hook when the
     * value actually flips.
     */
    public final void setEnabled(boolean value) {
        // Without this early return, writing the current value would fire the hook anyway.
        if (enabled == value) return;
        enabled = value;
        this.onEnabledChanged();
    }
}
