/*
 * Keeps header names and values in one flat list, each name at an even index followed by its
 * value, and turns them into a HeaderList on build. Entries come from validated add calls, raw
 * header lines or unchecked adds. Lookups and removals step through the list two slots at a time
 * and rely on that pairing.
 */
package unnamed

import android.os.IBinder
import android.os.RemoteException
import java.util.ArrayList

class HeadersBuilder {
    val namesAndValues: ArrayList<Any?>

    /**
     * A RemoteException while reading the provider is logged and swallowed, and any items added
     * before it stay in the list.
     */
    constructor(m: MetadataProvider) {
        namesAndValues = ArrayList()
        try {
            m.getTitle()
        } catch (e: RemoteException) {
            Log2.error("", e)
        }
        try {
            for (c in m.getItems()) {
                val t: RemoteItem? = if (c is IBinder) ReasonBinder.asInterface(c) else null
                if (t != null) {
                    namesAndValues.add(AdLog(t))
                }
            }
        } catch (e: RemoteException) {
            Log2.error("", e)
        }
    }

    constructor() {
        namesAndValues = ArrayList(20)
    }

    fun add(name: String, value: String) {
        HeaderChecks.checkName(name)
        HeaderChecks.checkValue(value, name)
        addUnchecked(name, value)

    }

    fun addHeaderLine(headerLine: String) {
        // The search starts at index 1 so a leading colon stays in the name: ":path:/x" gives the
        // name ":path" and the value "/x".
        val index = headerLine.indexOf(':', 1)
        if (index != -1) {
            addUnchecked(headerLine.substring(0, index), headerLine.substring(index + 1))
        } else if (headerLine[0] == ':') {
            addUnchecked("", headerLine.substring(1))
        } else {
            addUnchecked("", headerLine)
        }

    }

    fun addUnchecked(name: String, value: String) {
        namesAndValues.add(name)
        namesAndValues.add(value.trim())
    }

    @Suppress("UNCHECKED_CAST")
    fun build(): HeaderList {
        return HeaderList((namesAndValues as List<String>).toTypedArray())
    }

    operator fun get(name: String): String? {
        // Scans from the end, so the last value added for a name wins.
        for (i in namesAndValues.size - 2 downTo 0 step 2) {
            if (name.equals(namesAndValues[i] as String?, ignoreCase = true)) {
                return namesAndValues[i + 1] as String?
            }
        }
        return null
    }

    fun removeAll(name: String) {
        var i = 0
        while (i < namesAndValues.size) {
            if (name.equals(namesAndValues[i] as String?, ignoreCase = true)) {
                namesAndValues.removeAt(i)
                namesAndValues.removeAt(i)
                // Stepping back two cancels the advance below, so the pair that slid into index i
                // is checked as well.
                i -= 2
            }
            i += 2
        }
    }
}
