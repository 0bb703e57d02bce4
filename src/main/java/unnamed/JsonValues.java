/*
 * Converts loosely typed json values into ints, floats, booleans, strings, maps, colours, vectors
 * and paddings, each with a fallback for a missing value or one of the wrong kind. Each group has
 * one real converter, and the other names in the group just call it. Int converters take the
 * default first; the rest take it last.
 */
package unnamed;

import java.util.Map;

/**
 * Coercion of values read from scene/asset json (Map, List, Number, Boolean, String) into engine
 * values, each with the default to use when the value is absent or of another kind. The same
 * helpers go by several names at their call sites.
 */
public class JsonValues {
    /** Play Games client used when the platform is not set up (GameServicesControl's saved games). */
    public static final PlayGamesClient defaultClient = new PlayGamesClient();

    /** The default settings object handed to dispatchers (SharedHelpers.createDispatcher). */
    public static final JsonValues DEFAULT = new JsonValues();
    /** Key of the view-model key entry in a creation-extras map. */
    public static final Object VIEW_MODEL_KEY = new Object();

    // ---- int ----

    public static int toInt(int def, Object value) {
        if (value instanceof Number) {
            // intValue truncates toward zero, so 2.9 gives 2 and -2.9 gives -2.
            return ((Number) value).intValue();
        }
        if (value instanceof Boolean) {
            // true counts as 1 and false as 0.
            return ((Boolean) value) ? 1 : 0;
        }
        // Null, strings such as "5", lists and maps all fall back to def.
        return def;
    }

    public static int getInt(int def, Object value) {
        return toInt(def, value);
    }

    public static int asInt(int def, Object value) {
        return toInt(def, value);
    }

    public static int nToInt(int def, Object value) {
        return toInt(def, value);
    }

    // ---- float ----

    public static float toFloat(Object value, float def) {
        // Same kinds as toInt: 2.5 stays 2.5, true gives 1.0 and null gives def.
        if (value instanceof Number) {
            return ((Number) value).floatValue();
        }
        if (value instanceof Boolean) {
            return ((Boolean) value) ? 1f : 0f;
        }
        return def;
    }

    public static float getFloat(Object value, float def) {
        return toFloat(value, def);
    }

    public static float asFloat(Object value, float def) {
        return toFloat(value, def);
    }

    public static float nToFloat(Object value, float def) {
        return toFloat(value, def);
    }

    public static float floatOr(Object value, float def) {
        return toFloat(value, def);
    }

    // ---- boolean ----

    public static boolean toBoolean(Object value, boolean def) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            // Any nonzero number is true: 0.5 gives true, while 0 and 0.0 give false.
            return ((Number) value).doubleValue() != 0;
        }
        return def;
    }

    public static boolean getBoolean(Object value, boolean def) {
        return toBoolean(value, def);
    }

    public static boolean nToBool(Object value, boolean def) {
        return toBoolean(value, def);
    }

    public static boolean boolOr(Object value, boolean def) {
        return toBoolean(value, def);
    }

    // ---- string ----

    public static String toStringOr(Object value, String def) {
        // Only a real String is returned; a number is not turned into text.
        return value instanceof String ? (String) value : def;
    }

    public static String getString(Object value, String def) {
        return toStringOr(value, def);
    }

    public static String asString(Object value, String def) {
        return toStringOr(value, def);
    }

    // ---- map ----

    public static Map<?, ?> toMap(Object value) {
        // Every non-map, null included, gives EmptyMap.INSTANCE.
        return value instanceof Map ? (Map<?, ?>) value : EmptyMap.INSTANCE;
    }

    // ---- colour {r,g,b,a} ----

    public static Color toColor(Object value, Color def) {
        // Only a non-map falls back to def; an empty map gives (0, 0, 0, 1).
        if (!(value instanceof Map)) {
            return def;
        }
        Map<?, ?> m = (Map<?, ?>) value;
        // Missing channels default to 0 except alpha, which defaults to 1: {"r":1} gives (1, 0, 0,
        // 1).
        return new Color(toFloat(m.get("r"), 0f), toFloat(m.get("g"), 0f), toFloat(m.get("b"), 0f), toFloat(m.get("a"), 1f));
    }

    /** A colour, opaque black when absent. */
    public static Color toColor(Object value) {
        // Builds a new black default on every call, so no two calls share one.
        return toColor(value, new Color(0f, 0f, 0f, 1f));
    }

    public static Color getColor(Object value, Color def) {
        return toColor(value, def);
    }

    public static Color nToColor(Object value, Color def) {
        return toColor(value, def);
    }

    public static Color nToColorValue(Object value) {
        return toColor(value);
    }

    // ---- vectors {x,y[,z]} ----

    public static Vector2 toVector2(Object value, Vector2 def) {
        if (!(value instanceof Map)) {
            return def;
        }
        Map<?, ?> m = (Map<?, ?>) value;
        // Missing components read as 0: {"x":2} gives (2, 0).
        return new Vector2(toFloat(m.get("x"), 0f), toFloat(m.get("y"), 0f));
    }

    public static Vector2 asVector2(Object value, Vector2 def) {
        return toVector2(value, def);
    }

    public static Vector2 nToVector2(Object value, Vector2 def) {
        return toVector2(value, def);
    }

    public static Vector3 toVector3(Object value, Vector3 def) {
        if (!(value instanceof Map)) {
            return def;
        }
        Map<?, ?> m = (Map<?, ?>) value;
        // Same per-component default as toVector2, with z added.
        return new Vector3(toFloat(m.get("x"), 0f), toFloat(m.get("y"), 0f), toFloat(m.get("z"), 0f));
    }

    public static Vector3 getVector3(Object value, Vector3 def) {
        return toVector3(value, def);
    }

    // ---- padding: Unity Vector4 {x,y,z,w} = left, bottom, right, top ----

    public static Padding toPadding(Object value) {
        if (!(value instanceof Map)) {
            // A non-map gives a new Padding from the no-argument constructor, not a shared one.
            return new Padding();
        }
        Map<?, ?> m = (Map<?, ?>) value;
        // Passes x, y, z, w to Padding in that order.
        return new Padding(toFloat(m.get("x"), 0f), toFloat(m.get("y"), 0f), toFloat(m.get("z"), 0f), toFloat(m.get("w"), 0f));
    }

    /** TMP's m_margin Vector4 {x,y,z,w} = left, top, right, bottom. */
    public static Padding getPadding(Object value) {
        if (!(value instanceof Map)) {
            return new Padding();
        }
        Map<?, ?> m = (Map<?, ?>) value;
        // Passes x, w, z, y: the second and fourth values swap compared with toPadding, so the
        // same json gives different Padding values from the two methods.
        return new Padding(toFloat(m.get("x"), 0f), toFloat(m.get("w"), 0f), toFloat(m.get("z"), 0f), toFloat(m.get("y"), 0f));
    }
}
