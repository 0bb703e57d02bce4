package unnamed

/** A started routine (an iterator the engine steps). */
typealias Coroutine = Iterator<Any?>

/** The string-keyed map of a LAN packet. */
typealias ValueMap = AnimalDataEntry

/** Raw bytes in a LAN packet. */
typealias ByteData = ByteArrayWrapper
