/*
 * Plain mutable holder of a count, a limit and two flags.
 */
package unnamed;

public final class LimitSettings {

  public int count;
  public int limit;
  public boolean enabled;
  public boolean visible;
}
