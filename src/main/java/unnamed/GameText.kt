// Text and visibility helpers the game's Kotlin scripts call as top-level functions and extensions.
package unnamed

import dranonor.engine.Image
import dranonor.engine.TextMeshProUGUI
import java.io.File

/** The value as text, culture-independent ("" for null). */
fun toInvariantString(value: Any?): String = value?.toString() ?: ""

/**
 * JvmName gives the extension its own JVM method name, since it and the top-level function would
 * both compile to toInvariantString(Object) in the same file class.
 */
@JvmName("toInvariantStringExt")
fun Any?.toInvariantString(): String = toInvariantString(this)

/**
 * Unlike Funcs.concat, a null side counts as "", so concatWith(null, "x") gives "x".
 */
fun concatWith(first: String?, second: String?): String = (first ?: "") + (second ?: "")

/** Sets the text to first + second. */
fun setConcatenatedText(first: String?, second: String?, text: TextMeshProUGUI?) {
    StringUtils.setConcatenatedText(first, second, text)
}

/**
 * The safe call skips a null image.
 */
fun setImageVisible(image: Image?, visible: Boolean) {
    image?.setEnabled(visible)
}

fun setTextVisible(text: TextMeshProUGUI?, visible: Boolean) {
    text?.setEnabled(visible)
}

/** Null, or a destroyed engine object. */
fun isNullOrFalseValue(value: Any?): Boolean = SharedHelpers.isNullOrFalseValue(value)

/**
 * Reads the whole file into memory; a missing file throws from readBytes.
 */
fun readFileBytes(path: String): ByteArray = File(path).readBytes()

/** Replaces every occurrence of old ("" for a null string). */
fun String?.replaceString(old: String, new: String?): String = (this ?: "").replace(old, new ?: "")

/** Upper case in the current culture. */
fun String?.toUpperCurrent(): String = (this ?: "").uppercase(java.util.Locale.getDefault())
