/*
 * Immutable holder of a primary and a secondary result, each set once.
 */
package unnamed;

public final class ResultPair {
  public final PrimaryResult first;
  public final SecondaryResult second;

  public ResultPair(PrimaryResult first, SecondaryResult second) {
    this.first = first;
    this.second = second;
  }
}
