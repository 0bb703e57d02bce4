package unnamed;

import java.lang.reflect.Field;

// Reads android.os.Build.VERSION.SDK_INT reflectively when the class is loaded;
// null when the Android APIs are unavailable or the value is not positive.
public abstract class SdkVersion {

    public static final Integer sdkInt = detectSdkInt();

    private static Integer detectSdkInt() {
        Integer sdkInt = null;
        try {
            Class<?> clazz = Class.forName("android.os.Build$VERSION");
            Field sdkIntField = clazz.getField("SDK_INT");
            Object sdkIntObj = sdkIntField.get(null);
            if (sdkIntObj instanceof Integer) {
                sdkInt = (Integer) sdkIntObj;
            }
        } catch (Throwable t) {
            // ignore: keep null if Android APIs are unavailable
        }
        return (sdkInt != null && sdkInt > 0) ? sdkInt : null;
    }
}
