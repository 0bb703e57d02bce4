/*
 * Two states only: an interface is either up or down.
 */
package unnamed;

/**
 * Whether a network interface is up (C# OperationalStatus).
 */
public enum OperationalStatus {
    Up,
    Down
}
