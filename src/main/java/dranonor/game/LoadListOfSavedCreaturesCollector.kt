/*
 * Callback that writes each integer it receives into the shared counter, so only the last value
 * remains.
 */
package dranonor.game

import unnamed.Counter

public class LoadListOfSavedCreaturesCollector(@JvmField public val counter: Counter) : (Int) -> Unit {
    override fun invoke(o: Int) {
        counter.count = o
    }

}
