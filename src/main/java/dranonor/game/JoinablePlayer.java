/*
 * Plain data holder for one player found on the local network who can be joined; every field is
 * public and mutable, and a new instance starts with empty strings and the ARENA_NEW type.
 */
package dranonor.game;

import unnamed.IpEndPoint;

/**
 * A player found on the local network who can be joined: name, game type, address, and when it
 * was last heard (GameTime seconds).
 */
public class JoinablePlayer {
    public String name = "";
    public GameType gameType = GameType.defaultType();
    public IpEndPoint endPoint;
    public String ipAddress = "";
    public float lastSeen;

    /** What the player hosts; the *_NEW types are this version's, the others are refused as old. */
    public enum GameType {
        ARENA,
        TRADE,
        ARENA_NEW,
        TRADE_NEW,
        RECOMMENDATION;

        /**
         * The type a new JoinablePlayer starts with, since the gameType field's initialiser calls
         * it.
         */
        public static GameType defaultType() {
            return ARENA_NEW;
        }
    }
}
