/*
 * Acts as a callback over components, appending each one that is a CanvasGroup to the caller's
 * results list and ignoring all others.
 */
package dranonor.game

import dranonor.engine.CanvasGroup
import dranonor.engine.Component

import java.util.ArrayList

public class CanvasGroupCollector(@JvmField public val results: ArrayList<CanvasGroup>) : (Component) -> Unit {
    override fun invoke(o: Component) {
        if (o is CanvasGroup) {
            results.add(o)
        }
    }

}
