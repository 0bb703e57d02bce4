/*
 * The six string-comparison modes: culture-aware or ordinal, each with or without case folding.
 */
package unnamed;

/**
 * How two strings are compared (.NET StringComparison).
 */
public enum StringComparison {
    CurrentCulture, CurrentCultureIgnoreCase, InvariantCulture, InvariantCultureIgnoreCase, Ordinal, OrdinalIgnoreCase
}
