/*
 * Copies the builder's two maps at construction, so later changes to the builder's maps do not
 * reach this registry, though the entries themselves are shared. getPrimitive keys the lookup by
 * the input's runtime class paired with the requested primitive class, throws
 * GeneralSecurityException when no entry matches, and otherwise runs the matching entry's
 * converter on the input.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.HashMap;

/** Creates primitives from constructors registered by source class and primitive class. */
public final class PrimitiveRegistry {
  public final HashMap wrappersByKey;
  public final HashMap entriesByKey;

  public PrimitiveRegistry(PrimitiveRegistryBuilder builder) {
    entriesByKey = new HashMap<>(builder.entriesByKey);
    wrappersByKey = new HashMap<>(builder.wrappersByKey);
  }

  public final Object getPrimitive(BaseTask t, Class primitiveClass) throws GeneralSecurityException {
    // Uses the exact runtime class, so an instance of a subclass does not match an entry
    // registered for its parent.
    ClassPair primitiveAndAPIPrimitive = new ClassPair(t.getClass(), primitiveClass);

    if (!entriesByKey.containsKey(primitiveAndAPIPrimitive)) {
      String keyClassName = primitiveAndAPIPrimitive.toString();
      // The builder is pre-sized as the key name's length plus 102, room for the fixed message
      // text.
      throw new GeneralSecurityException(StringFormatter.concat(new StringBuilder(keyClassName.length() + 102), "No PrimitiveConstructor for ", keyClassName, " available, see https://developers.google.com/tink/faq/registration_errors"));
    }
    return ((ConstructorEntry) entriesByKey.get(primitiveAndAPIPrimitive)).converter.convert(t);
  }
}
