/*
 * Orders animal quick facts by ascending star count, delegating to the stars value's own
 * compareTo.
 */
package dranonor.game

public class AnimalQuickFactsByStarsComparator : Comparator<MainController.animal_quick_facts>
{
    override fun compare(o1: MainController.animal_quick_facts, o2: MainController.animal_quick_facts): Int {
        return o1.stars.compareTo(o2.stars)
    }

}
