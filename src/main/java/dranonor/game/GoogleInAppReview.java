/*
 * Helpers for an Android in-app review flow that reach Java objects only through
 * Reflect.callMethod on ObjectKey wrappers, each pairing a target object with its class. Each
 * lookup catches its own exceptions and returns null, false or fixed text instead of propagating.
 * The two package manager lookups log the failure through the tagged log helpers.
 * OnCompleteListenerProxy lets a Function stand in as a Play services task completion listener.
 */
package dranonor.game;

import java.util.concurrent.ConcurrentHashMap;

import unnamed.SharedHelpers;
import unnamed.ChainUtils;
import unnamed.Reflect;
import unnamed.Function;
import unnamed.ObjectKey;
import unnamed.JavaInterfaceProxy;

public abstract class GoogleInAppReview {
    /**
     * Passes the listener interface name to JavaInterfaceProxy and forwards each completion task
     * to the wrapped Function. A null Function makes completion a no-op.
     */
    public static class OnCompleteListenerProxy extends JavaInterfaceProxy {
        public Function _onComplete;
        public OnCompleteListenerProxy(Function onComplete){
            super("com.google.android.gms.tasks.OnCompleteListener");
            _onComplete = onComplete;
        }

        public void onComplete(ObjectKey task){
            if (_onComplete != null) {
                _onComplete.invoke(task);
            }
        }
    }

    /**
     * All four log methods prefix the message with "[InAppReview]" and a space and send it to
     * ChainUtils.logInfo.
     */
    public static void logDebug(String message){
        ChainUtils.logInfo(SharedHelpers.toInvariantString("[InAppReview]") + " " + SharedHelpers.toInvariantString(message));
    }
    public static void logInfo(String message){
        ChainUtils.logInfo(SharedHelpers.toInvariantString("[InAppReview]") + " " + SharedHelpers.toInvariantString(message));
    }
    public static void logWarning(String message){
        ChainUtils.logInfo(SharedHelpers.toInvariantString("[InAppReview]") + " " + SharedHelpers.toInvariantString(message));
    }
    public static void logError(String message){
        ChainUtils.logInfo(SharedHelpers.toInvariantString("[InAppReview]") + " " + SharedHelpers.toInvariantString(message));
    }
    /**
     * Builds "[class name] message" by calling getClass().getName() and getMessage() on the
     * wrapped throwable. A null argument and any reflection failure each return their own fixed
     * text.
     */
    public static String describeThrowable(ObjectKey ex){
        if (ex == null)
            return "no exception provided";
        try {
            Object target = ex.target;
            Class targetType = ex.targetClass;
            var type = (ObjectKey) Reflect.wrapValue(ObjectKey.class,
                    Reflect.callMethod(targetType, target, "getClass", new Object[0]));
            String typeName;
            if (type != null) {
                typeName = (String) Reflect.wrapValue(String.class,
                        Reflect.callMethod(type.targetClass, type.target, "getName", new Object[0]));
            } else {
                typeName = null;
            }
            var msg = (String) Reflect.wrapValue(String.class,
                    Reflect.callMethod(targetType, target, "getMessage", new Object[0]));
            return "[" + SharedHelpers.toInvariantString(typeName) + "] " + SharedHelpers.toInvariantString(msg);
        } catch (Exception e) {
            return "Java exception (unable to read details)";
        }
    }
    /**
     * Calls getPackageManager().getInstallerPackageName(packageName) on the activity. Any
     * exception, including one from a null activity, is logged as a warning and gives null.
     */
    public static String getInstallerPackageName(ObjectKey activity, String packageName){
        try {
            ConcurrentHashMap cache = Reflect.classCache;
            var packageManager = (ObjectKey) Reflect.wrapValue(ObjectKey.class,
                    Reflect.callMethod(activity.targetClass, activity.target, "getPackageManager", new Object[0]));
            return (String) Reflect.wrapValue(String.class,
                    Reflect.callMethod(packageManager.targetClass, packageManager.target, "getInstallerPackageName",
                            new Object[]{packageName}));
        } catch (Exception e){
            logWarning("getInstallerPackageName failed (likely sideload or API quirk): " + SharedHelpers.toInvariantString(e.getMessage()));
            return null;
        }
    }
    /**
     * Treats the Play Store as present when the package manager returns a launch intent for
     * com.android.vending. A null intent or any exception, including one from a null activity,
     * gives false.
     */
    public static boolean hasPlayStore(ObjectKey activity){
        try {
            ConcurrentHashMap cache = Reflect.classCache;
            var packageManager = (ObjectKey) Reflect.wrapValue(ObjectKey.class,
                    Reflect.callMethod(activity.targetClass, activity.target, "getPackageManager", new Object[0]));
            var intent = (ObjectKey) Reflect.wrapValue(ObjectKey.class,
                    Reflect.callMethod(packageManager.targetClass, packageManager.target, "getLaunchIntentForPackage",
                            new Object[]{"com.android.vending"}));
            return intent != null;
        } catch (Exception e){
            logError("HasPlayStore check failed: " + SharedHelpers.toInvariantString(e));
            return false;
        }
    }
}
