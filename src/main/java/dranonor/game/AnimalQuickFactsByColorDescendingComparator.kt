/*
 * Orders animal quick facts by descending color by swapping the arguments to compareValues, so
 * null colors come last.
 */
package dranonor.game

public class AnimalQuickFactsByColorDescendingComparator : Comparator<MainController.animal_quick_facts>
{
    override fun compare(o1: MainController.animal_quick_facts, o2: MainController.animal_quick_facts): Int {
        return compareValues(o2.color, o1.color)
    }

}
