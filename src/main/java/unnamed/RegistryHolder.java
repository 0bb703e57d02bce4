package unnamed;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Map;

/**
 * Singleton registry. When the full registry class is available its {@code getEmptyRegistry}
 * result is used, otherwise the empty instance.
 */
public final class RegistryHolder {
  public static final RegistryHolder EMPTY_INSTANCE;

  static {
    final RegistryHolder emptyInstance = new RegistryHolder();
    Map registry = Collections.EMPTY_MAP;
    EMPTY_INSTANCE = emptyInstance;
  }

  public static volatile RegistryHolder instance;

  /**
   * Double-checked lazy init. The volatile field lets the unlocked first read see a fully built
   * instance, and the second read under the lock stops two threads from both resolving it.
   */
  public static RegistryHolder getInstance() {
    RegistryHolder localRef = instance;
    if (localRef == null) {
      synchronized (RegistryHolder.class) {
        localRef = instance;
        if (localRef == null) {
          // Any reflection failure or a null result falls back to EMPTY_INSTANCE, so getInstance
          // never returns null.
          RegistryHolder extensionRegistry = null;
          if (ProtoRegistryHolder.extensionRegistryClass != null) {
            try {
              final Method getEmptyRegistryMethod =
                  ProtoRegistryHolder.extensionRegistryClass.getDeclaredMethod("getEmptyRegistry");
              extensionRegistry = (RegistryHolder) getEmptyRegistryMethod.invoke(null);
            } catch (Exception ignored) {
              // Ignored, fall through and just return the empty instance.
            }
          }

          if (extensionRegistry == null) {
            extensionRegistry = EMPTY_INSTANCE;
          }

          localRef = instance = extensionRegistry;
        }
      }
    }

    return localRef;
  }
}
