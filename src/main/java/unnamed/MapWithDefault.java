package unnamed;

import java.util.Map;

/** A map that answers a missing key with its default value (kotlin.collections.MapWithDefault). */
public interface MapWithDefault extends Map {
    /** The value stored for the key, else the default for it. */
    Object getOrImplicitDefault(Object key);
}
