/*
 * Orders animal quick facts by descending level by comparing the second argument's level against
 * the first's.
 */
package dranonor.game

public class AnimalQuickFactsByLevelDescendingComparator : Comparator<MainController.animal_quick_facts>
{
    override fun compare(o1: MainController.animal_quick_facts, o2: MainController.animal_quick_facts): Int {
        return o2.level.compareTo(o1.level)
    }

}
