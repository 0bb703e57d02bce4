package unnamed

/** Unity's LogType under the name some callers use: it is [LogLevel]. */
typealias LogType = LogLevel
