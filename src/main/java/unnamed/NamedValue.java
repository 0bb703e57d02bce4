/*
 * Mutable holder for a single string value, null until assigned.
 */
package unnamed;

public final class NamedValue {
    public String value;
}
