package unnamed;

import libcore.io.Memory;

/**
 * Holds the constant 0 and touches libcore.io.Memory when the class is set up.
 */
public abstract class MemoryConstants {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        // Refers to libcore.io.Memory so it is loaded together with this class.
        Class<Memory> memoryClass = Memory.class;
    }
}
