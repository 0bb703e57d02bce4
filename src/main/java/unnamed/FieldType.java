/*
 * Each constant is a single shared instance named by its typeName, and the alternate and lowercase
 * names further down refer to those same objects, so a reference comparison treats every alias as
 * its primary type. toString returns the name, which is how FieldInfo prints bindings such as "hp:
 * int".
 */
package unnamed;

/**
 * The type of a serialized script field: a primitive/value kind (the constants) or one of the
 * structural kinds (reference {@link ComponentTypeRef}, enum {@link EnumType}, list
 * {@link ListFieldType}, array {@link FieldMapper}, struct {@link RecordType}).
 * {@code MultiRoleAdapter.convertValue} reads json by it and {@code ApiInfo.copyValue} copies by it.
 */
public class FieldType extends ValueType {
    /**
     * The value kinds are created once when the class loads; their names follow the engine type
     * names, such as "Vector2Int" or "RectOffset".
     */
    public static final FieldType INT = new FieldType("int");
    public static final FieldType FLOAT = new FieldType("float");
    public static final FieldType DOUBLE = new FieldType("double");
    public static final FieldType LONG = new FieldType("long");
    public static final FieldType BYTE = new FieldType("byte");
    public static final FieldType BOOL = new FieldType("bool");
    public static final FieldType STRING = new FieldType("string");
    public static final FieldType VECTOR2 = new FieldType("Vector2");
    public static final FieldType VECTOR3 = new FieldType("Vector3");
    public static final FieldType VECTOR2_INT = new FieldType("Vector2Int");
    public static final FieldType COLOR = new FieldType("Color");
    public static final FieldType COLOR32 = new FieldType("Color32");
    public static final FieldType QUATERNION = new FieldType("Quaternion");
    public static final FieldType RECT = new FieldType("Rect");
    public static final FieldType BOUNDS = new FieldType("Bounds");
    public static final FieldType LAYER_MASK = new FieldType("LayerMask");
    public static final FieldType GRADIENT = new FieldType("Gradient");
    public static final FieldType CURVE = new FieldType("AnimationCurve");
    public static final FieldType PADDING = new FieldType("RectOffset");
    /** A UnityEvent: its persistent calls ({@link ValueEvent}). */
    public static final FieldType EVENT = new FieldType("UnityEvent");
    /** A type the engine does not read: its value is always null. */
    public static final FieldType UNSUPPORTED = new FieldType("unsupported");

    /* Other names of the same constants. */
    public static final FieldType BOOLEAN = BOOL;
    /**
     * VECTOR refers to the VECTOR3 instance, not VECTOR2.
     */
    public static final FieldType VECTOR = VECTOR3;
    /** Element type of the string arrays ({@code String[]}). */
    public static final FieldType STRING_LIST = STRING;
    /**
     * These lowercase aliases hold the uppercase instances, so FieldType.intType == FieldType.INT
     * is true.
     */
    public static final FieldType intType = INT;
    public static final FieldType floatType = FLOAT;
    public static final FieldType doubleType = DOUBLE;
    public static final FieldType longType = LONG;
    public static final FieldType byteType = BYTE;
    public static final FieldType booleanType = BOOL;
    public static final FieldType stringType = STRING;

    /**
     * Set once by the constructor; the structural subclasses pass fixed names, "enum" for EnumType
     * and "array" for FieldMapper.
     */
    public final String typeName;

    /**
     * Each new instance made here has its own identity, so it never matches the shared constants
     * by reference.
     */
    public FieldType(String typeName) {
        this.typeName = typeName;
    }

    @Override
    public String toString() {
        return typeName;
    }
}
