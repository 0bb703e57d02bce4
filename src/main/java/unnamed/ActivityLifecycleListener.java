/*
 * Routes activity lifecycle events to one of two owners, chosen by mode. In mode 0 the owner is a
 * DranonorApp, and only the first onActivityCreated acts. It unregisters the listener and runs the
 * Play Games set-up with playGamesEnabled raised only for that call. It then records the activity
 * and the start time, and either starts sign-in at once or schedules a probe. In any other mode
 * the owner is an ActivityTracker: started and resumed activities go to trackActivity, and a
 * destroyed activity clears the tracker's reference only when it is the one held.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;

import dranonor.android.DranonorApp;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * Shared callbacks for two owners: mode 0 treats owner as DranonorApp, any other mode as
 * ActivityTracker. A mode that does not match the owner's type throws ClassCastException.
 */
public final class ActivityLifecycleListener
implements Application.ActivityLifecycleCallbacks {
    // 0: one-shot start-up hook on DranonorApp; any other value: forwards to an ActivityTracker
    public final byte mode;
    public final Object owner;

    public ActivityLifecycleListener(Object owner, byte mode) {
        this.mode = mode;
        this.owner = owner;
    }

    private final void onPreCreateHook(Activity activity, Bundle savedInstanceState) {
    }

    private final void onCreateHook(Activity activity, Bundle savedInstanceState) {
    }

    private final void onStartHook(Activity activity) {
    }

    private final void onPostResumeHook(Activity activity) {
    }

    private final void onPrePauseHook(Activity activity) {
    }

    private final void onPostPauseHook(Activity activity) {
    }

    private final void onSaveHook(Activity activity, Bundle bundle) {
    }

    private final void onStopHook(Activity activity) {
    }

    private final void onDestroyHook(Activity activity) {
    }

    private final void onPostDestroyHook(Activity activity) {
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Non-zero modes ignore creation, so only the DranonorApp start-up path below ever runs
        // here.
        switch (this.mode) {
            default: {
                return;
            }
            case 0: 
        }
        DranonorApp dranonorApp = (DranonorApp)this.owner;
        // Unregistering comes first, so this block runs for the first created activity only, even
        // if a later step throws.
        dranonorApp.unregisterActivityLifecycleCallbacks(this);
        DranonorApp dranonorApp2 = (DranonorApp)this.owner;
        dranonorApp2.playGamesEnabled = true;
        // The finally resets the flag even when setUpPlayGames throws, so playGamesEnabled is true
        // only while that call runs.
        try {
            dranonorApp2.setUpPlayGames();
        }
        finally {
            ((DranonorApp)this.owner).playGamesEnabled = false;
        }
        ((DranonorApp)this.owner).pendingActivity = new WeakReference<>(activity);
        ((DranonorApp)this.owner).firstScreenUptimeMillis = SystemClock.uptimeMillis();
        // With stats on, sign-in starts now; otherwise a PlayServicesProbe in mode 3 is posted to
        // the main handler to run 15000 ms later.
        if (((DranonorApp)this.owner).statsEnabled) {
            ((DranonorApp)this.owner).startPlayGamesSignIn("Play services is up");
            return;
        }
        ((DranonorApp)this.owner).mainHandler.postDelayed(new PlayServicesProbe((DranonorApp)this.owner, (byte)3), 15000L);
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        switch (this.mode) {
            default: {
                ActivityTracker tracker = (ActivityTracker)this.owner;
                Object object = tracker.lock;
                // The compare-and-clear runs under the tracker's lock. The identity check keeps
                // the reference when it already points to a different activity, and a cleared weak
                // reference returns null, which never equals the destroyed activity.
                synchronized (object) {
                    Reference weakReference = tracker.activityRef;
                    if (weakReference != null && weakReference.get() == activity) {
                        tracker.activityRef = null;
                    }
                }
                return;
            }
            case 0: {
                return;
            }
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        switch (this.mode) {
            default: {
                ((ActivityTracker)this.owner).trackActivity(activity);
                return;
            }
            case 0: {
                return;
            }
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        switch (this.mode) {
            default: {
                ((ActivityTracker)this.owner).trackActivity(activity);
                return;
            }
            case 0: {
                return;
            }
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }
}
