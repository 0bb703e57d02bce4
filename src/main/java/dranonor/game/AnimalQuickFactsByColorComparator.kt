/*
 * Orders animal quick facts by ascending color through compareValues, which places a null color
 * before any non-null one.
 */
package dranonor.game

public class AnimalQuickFactsByColorComparator : Comparator<MainController.animal_quick_facts>
{
    override fun compare(o1: MainController.animal_quick_facts, o2: MainController.animal_quick_facts): Int {
        return compareValues(o1.color, o2.color)
    }

}
