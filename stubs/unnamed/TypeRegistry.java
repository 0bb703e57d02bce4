// Stand-in for a renamed SDK internal (the serializer registry of the serialization runtime): only what the app's code calls.
package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TypeRegistry {
    public static final Map<Object, ProtoSerializer> nonNullSerializers = new HashMap<>();
    public static final Map<Object, ProtoSerializer> nullableSerializers = new HashMap<>();
    public static final TypeRegistry parametrizedNonNullSerializers = new TypeRegistry();
    public static final TypeRegistry parametrizedNullableSerializers = new TypeRegistry();

    /** A serializer for a parametrized type; the stand-in registry holds none. */
    public Object getWithArguments(Object type, List arguments) {
        return null;
    }
}
