/*
 * Orders animal quick facts by ascending level, delegating to the level value's own compareTo.
 */
package dranonor.game

public class AnimalQuickFactsByLevelComparator : Comparator<MainController.animal_quick_facts>
{
    override fun compare(o1: MainController.animal_quick_facts, o2: MainController.animal_quick_facts): Int {
        return o1.level.compareTo(o2.level)
    }

}
