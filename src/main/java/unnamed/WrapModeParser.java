/*
 * Maps the serialized numbers by value, not by ordinal, because the two orders differ: 1 gives
 * Once, whose ordinal is 3.
 */
package unnamed;

/** Reads Unity's serialized clip wrap mode (0 Default, 1 Once, 2 Loop, 4 PingPong, 8 ClampForever). */
public class WrapModeParser {
    public static WrapModes fromValue(int value) {
        switch (value) {
            case 1:
                return WrapModes.Once;
            case 2:
                return WrapModes.Loop;
            case 4:
                return WrapModes.PingPong;
            case 8:
                return WrapModes.ClampForever;
            // 0 and any other value, such as 3, give Default.
            default:
                return WrapModes.Default;
        }
    }
}
