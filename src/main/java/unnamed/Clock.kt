package unnamed

/** .NET's DateTime.Now under the name the battle scripts use: the wall clock in ticks (100 ns). */
object Clock {
    @JvmStatic
    fun now(): DateTimeTicks = DateTimeTicks(System.currentTimeMillis() * 10000L)
}

fun DateTimeTicks.addSeconds(seconds: Int): DateTimeTicks = addSeconds(seconds.toDouble())

fun DateTimeTicks.subtract(other: DateTimeTicks): TimeSpan = minus(other)

/** Unity's Random under the battle scripts' name. */
typealias Rand = RandomRange

typealias GameList<T> = ModCountArrayList<T>
