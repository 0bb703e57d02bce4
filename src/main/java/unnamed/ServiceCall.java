/*
 * Runnable that unlocks one achievement through the holder's client and then reports success.
 */
package unnamed;

/**
 * An achievement unlock run on the platform's queue; the callback gets true once it is recorded.
 */
public final class ServiceCall implements Runnable {
    public final ServiceHolder holder;
    public final CallbackAdapter callback;
    public final String achievementId;

    public ServiceCall(ServiceHolder holder, CallbackAdapter callback, String achievementId) {
        this.holder = holder;
        this.callback = callback;
        this.achievementId = achievementId;
    }

    @Override
    public void run() {
        holder.client.unlockAchievement(achievementId);
        // TRUE is sent whenever unlockAchievement returns; if that call throws, the callback is
        // never reached.
        callback.invoke(Boolean.TRUE);
    }
}
