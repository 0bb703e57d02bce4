/*
 * Serves two roles for one achievement. As a one-argument callback, it marks the achievement
 * synced only when the result is Boolean.TRUE. As a no-argument thunk, it asks the control to
 * report the unlock again.
 */
package unnamed;

import dranonor.game.GameServicesControl;

import kotlin.jvm.functions.Function1;

/**
 * Result of an achievement unlock: a success marks the local key synced; run from the pending
 * queue it reports the unlock again.
 */
public final class UnlockCallback implements Function1<Object, Object>, Thunk {
    public final GameServicesControl control;
    public final String achievementId;
    public final ValueRef mappedId;

    public UnlockCallback(GameServicesControl control, String achievementId, ValueRef mappedId) {
        this.control = control;
        this.achievementId = achievementId;
        this.mappedId = mappedId;
    }

    @Override
    public Object invoke(Object success) {
        // Because Boolean.TRUE.equals is used, a null, false or non-Boolean result leaves the
        // achievement unsynced.
        if (Boolean.TRUE.equals(success)) GameServicesControl.markAchievementSynced(achievementId);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public Object invoke() {
        control.reportAchievementUnlock(achievementId);
        return kotlin.Unit.INSTANCE;
    }
}
