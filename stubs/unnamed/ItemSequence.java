// Stand-in for Guava's ImmutableList base type (the value of ItemList.DEFAULT).
package unnamed;

public class ItemSequence {
}
