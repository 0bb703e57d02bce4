/*
 * Orders animal quick facts by descending star count by comparing the second argument's stars
 * against the first's.
 */
package dranonor.game

public class AnimalQuickFactsByStarsDescendingComparator : Comparator<MainController.animal_quick_facts>
{
    override fun compare(o1: MainController.animal_quick_facts, o2: MainController.animal_quick_facts): Int {
        return o2.stars.compareTo(o1.stars)
    }

}
