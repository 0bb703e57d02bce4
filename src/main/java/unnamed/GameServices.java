/*
 * A static, unsynchronized slot; it stays null until the app assigns it.
 */
package unnamed;

/** Where the app keeps the Play Games platform it set up (the same object as ServiceHolder.instance). */
public final class GameServices {
    private GameServices() {
    }

    public static ServiceHolder service;
}
