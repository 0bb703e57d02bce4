package unnamed

/** The player prefs under the short name some game scripts use. */
typealias Prefs = PlayerPrefsStore
