/*
 * Abstract subclass of Constants that adds one int constant, DEFAULT_VALUE, equal to zero.
 */
package unnamed;

public abstract class BaseConstants extends Constants {
    public static final int DEFAULT_VALUE = 0;
}
