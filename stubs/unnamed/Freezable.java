// Stand-in for Play services' Freezable: returns a copy that stays valid after its buffer closes.
package unnamed;

public interface Freezable {
    Object freeze();
}
