/*
 * Extension helpers and type aliases that give battle code short names for time arithmetic, random
 * ranges and lists.
 */
package unnamed

/**
 * Widens the int to double and calls the double overload.
 */
fun DateTimeTicks.addSeconds(seconds: Int): DateTimeTicks = addSeconds(seconds.toDouble())

fun DateTimeTicks.subtract(other: DateTimeTicks): TimeSpan = minus(other)

/** Unity's Random under the battle scripts' name. */
typealias Rand = RandomRange

typealias GameList<T> = ModCountArrayList<T>
