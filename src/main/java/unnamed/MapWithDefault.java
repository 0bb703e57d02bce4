package unnamed;

import java.util.Map;

/** A map that answers a missing key with its default value (kotlin.collections.MapWithDefault). */
public interface MapWithDefault extends Map {
    Object getDefault();
}
