/*
 * Plain mutable pair of a name and an integer count.
 */
package dranonor.game;

public class LiveAnimal{
    public String name;
    public int count;
}
