/*
 * Returns the value held by a ConfigHolder3, cast to the type the action code expects, except for
 * one action that opens the Play Store instead. Every code other than 8 just reads holder.value,
 * so a value of a different runtime type makes invoke throw ClassCastException. Code 8 treats the
 * value as a reflected Android Context, gets the Play Store launch intent from its package manager
 * and starts it, or opens the web store when no intent is found. Failures in that path are logged
 * and reported to AgeSignalsCallbackDispatcher instead of being thrown.
 */
package unnamed;

import dranonor.game.AgeGate;
import dranonor.game.AgeSignalsCallbackDispatcher;
import dranonor.game.BackupControl;
import dranonor.game.ContentControl;

import java.util.concurrent.ConcurrentHashMap;

public final class ExternalActionTask implements Thunk {
    /**
     * Selects the branch in invoke. Any value outside 0 to 28, negative values included, takes the
     * default branch.
     */
    public final byte action;
    /**
     * Shared by every branch, so its value's runtime type must fit whichever action is chosen.
     */
    public final ConfigHolder3 holder;

    public ExternalActionTask(ConfigHolder3 configHolder3, byte b) {
        this.action = b;
        this.holder = configHolder3;
    }

    @Override
    public final Object invoke() {
        byte action = this.action;
        ConfigHolder3 holder = this.holder;
        switch (action) {
            case 0:
                // Codes 0 and 2 expect an AgeGate.AgeRequirement, while codes 1 and 3 to 6 expect
                // a String.
                return (AgeGate.AgeRequirement) holder.value;
            case 1:
                return (String) holder.value;
            case 2:
                return (AgeGate.AgeRequirement) holder.value;
            case 3:
                return (String) holder.value;
            case 4:
                return (String) holder.value;
            case 5:
                return (String) holder.value;
            case 6:
                return (String) holder.value;
            case 7:
                // Codes 7 and 9 return the reflected object itself.
                return (ReflectedObject) holder.value;
            case 8:
                // Opens the Play Store app, falling back to the web store when the app is missing
                try {
                    ReflectedObject context = (ReflectedObject) holder.value;
                    ConcurrentHashMap cache = Reflection.cache;
                    // Each reflective step wraps the raw return value as a ReflectedObject, so the
                    // next call can use its descriptor and instance.
                    ReflectedObject packageManager = (ReflectedObject) Reflection.wrap(ReflectedObject.class,
                            Reflection.callMethod(context.descriptor, context.instance, "getPackageManager", new Object[0]));
                    ReflectedObject launchIntent = (ReflectedObject) Reflection.wrap(ReflectedObject.class,
                            Reflection.callMethod(packageManager.descriptor, packageManager.instance,
                                    "getLaunchIntentForPackage", new Object[] {"com.android.vending"}));
                    // A null launch intent means the Play Store app cannot be launched, so the web
                    // store page opens instead.
                    if (launchIntent == null) {
                        Platform.openUrl("https://play.google.com/store");
                    } else {
                        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK
                        ReflectedObject withFlags = (ReflectedObject) Reflection.wrap(ReflectedObject.class,
                                Reflection.callMethod(launchIntent.descriptor, launchIntent.instance, "addFlags",
                                        new Object[] {268435456}));
                        ((ReflectedObject) holder.value).call("startActivity", launchIntent);
                    }
                } catch (Exception e) {
                    // The exception message is sanitized, and then the whole log line is sanitized
                    // again.
                    String s = TextUtil.sanitize(StringHelper.concat(
                            "[AgeSignals] Unable to open the Google Play Store app: ", TextUtil.sanitize(e.getMessage())));
                    LogHandler handler = LogDispatch.handler;
                    LogLevel level = LogLevel.Warning;
                    // The warning goes to the global log handler and also, when one is registered,
                    // to Platform.logListener with an empty tag.
                    handler.invoke(level, s);
                    LogListener listener = Platform.logListener;
                    if (listener != null) {
                        listener.onLog(s, "", level);
                    }
                    Object state = AgeSignalsCallbackDispatcher.state;
                    // Listeners receive CallbackAction code 0, because no exception escapes to
                    // report the failure.
                    AgeSignalsCallbackDispatcher.Companion.dispatch(new CallbackAction((byte) 0));
                }
                // Code 8 returns UnitValue.INSTANCE whether the store opened or the attempt
                // failed.
                return UnitValue.INSTANCE;
            case 9:
                return (ReflectedObject) holder.value;
            case 10:
                {
                    PropertyReference[] properties = BackupControl.properties;
                    // Codes 10 to 18, 21 and 22 expect a StoredValue, while 19, 20 and 23 to 26
                    // expect a String.
                    return (StoredValue) holder.value;
                }
            case 11:
                {
                    PropertyReference[] properties = BackupControl.properties;
                    return (StoredValue) holder.value;
                }
            case 12:
                {
                    PropertyReference[] properties = BackupControl.properties;
                    return (StoredValue) holder.value;
                }
            case 13:
                {
                    PropertyReference[] properties = BackupControl.properties;
                    return (StoredValue) holder.value;
                }
            case 14:
                {
                    PropertyReference[] properties = BackupControl.properties;
                    return (StoredValue) holder.value;
                }
            case 15:
                {
                    PropertyReference[] properties = BackupControl.properties;
                    return (StoredValue) holder.value;
                }
            case 16:
                {
                    PropertyReference[] properties = BackupControl.properties;
                    return (StoredValue) holder.value;
                }
            case 17:
                {
                    PropertyReference[] properties = BackupControl.properties;
                    return (StoredValue) holder.value;
                }
            case 18:
                {
                    PropertyReference[] properties = BackupControl.properties;
                    return (StoredValue) holder.value;
                }
            case 19:
                {
                    PropertyReference[] properties = BackupControl.properties;
                    return (String) holder.value;
                }
            case 20:
                {
                    PropertyReference[] properties = BackupControl.properties;
                    return (String) holder.value;
                }
            case 21:
                {
                    PropertyReference[] properties = BackupControl.properties;
                    return (StoredValue) holder.value;
                }
            case 22:
                return (StoredValue) holder.value;
            case 23:
                return (String) holder.value;
            case 24:
                return (String) holder.value;
            case 25:
                return (String) holder.value;
            case 26:
                return (String) holder.value;
            case 27:
                {
                    ContentControl control = ContentControl.INSTANCE;
                    // Codes 27, 28 and the default branch expect a String.
                    return (String) holder.value;
                }
            case 28:
                {
                    ContentControl control = ContentControl.INSTANCE;
                    return (String) holder.value;
                }
            default:
                {
                    ContentControl control = ContentControl.INSTANCE;
                    return (String) holder.value;
                }
        }
    }
}
