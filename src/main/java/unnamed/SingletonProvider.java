/*
 * Holds a lazily created shared SingletonProvider plus a default instance built at class load.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class SingletonProvider
{
    public static volatile SingletonProvider instance;
    public static final SingletonProvider defaultInstance;

    static
    {
        final SingletonProvider provider = new SingletonProvider();
        Map map = Collections.EMPTY_MAP;
        defaultInstance = provider;
    }

    /**
     * Double-checked locking: the volatile read skips the lock once instance is set, and the
     * second check under the lock lets SingletonFactory.create run only while instance is still
     * null.
     */
    public static SingletonProvider getInstance()
    {
        SingletonProvider i = instance;
        if (i != null) return i;

        synchronized (SingletonProvider.class)
        {
            i = instance;
            if (i == null)
            {
                int mode = SingletonConfig.mode;
                return instance = SingletonFactory.create();
            }
        }
        return i;
    }
}
