/*
 * Gives script code short extension names that forward to engine helpers; toDisplayString returns
 * the string itself, and the Double formatter turns F2 and 3.14159 into 3.14, always with a dot.
 */
package unnamed

/** Unity's null test for objects (a destroyed one counts as null). */
fun Any?.isNull(): Boolean = SharedHelpers.isNull(this)

/** The text as shown to the player. */
fun String.toDisplayString(): String = this

/** C#'s number format "F<n>": fixed point with n decimals. */
fun Double.toString(format: String): String = String.format(java.util.Locale.ROOT, "%." + format.substring(1) + "f", this)

/** Unity's log output (Debug.unityLogger). */
object Logging {
    fun sink(level: LogLevel, message: String) = ChainUtils.logError(message)
}
