// Stand-in for Play services' DynamiteModule: no dynamite module can be loaded here.
package unnamed;

import android.content.Context;

public final class DynamicModuleLoader {
    public static DynamicModuleLoader load(Context context) {
        return new DynamicModuleLoader();
    }

    /**
     * This always gives null, whereas DynamiteModule.instantiate returns the class's IBinder or
     * throws LoadingException.
     */
    public Object instantiate(String className) {
        return null;
    }
}
