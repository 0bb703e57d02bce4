/*
 * Base record linking a listener-list entry to its Component; the field is null until assigned.
 */
package unnamed;

import dranonor.engine.Component;

/** An entry of a per-component listener list: the component it belongs to. */
public class ComponentEntry {
    public Component component;
}
