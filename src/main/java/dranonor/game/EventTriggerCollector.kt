/*
 * Acts as a callback over components, appending each one that is an EventTrigger to the caller's
 * results list and ignoring all others.
 */
package dranonor.game

import dranonor.engine.Component
import dranonor.engine.EventTrigger

import java.util.ArrayList

public class EventTriggerCollector(@JvmField public val results: ArrayList<EventTrigger>) : (Component) -> Unit {
    override fun invoke(o: Component) {
        if (o is EventTrigger) {
            results.add(o)
        }
    }

}
