/*
 * Declaration order matters, because entries returns the constants by ordinal position.
 */
package unnamed;

import java.util.List;

/** Light kinds in Unity's serialized order (m_Type). */
public enum LightType {
    Spot,
    Directional,
    Point,
    Rectangle,
    Disc;

    /** All constants by ordinal (Kotlin's enum entries). */
    public static final List entries = List.of(values());
}
