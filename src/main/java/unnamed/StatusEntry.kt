package unnamed

// A login about to be opened: its state and token.
class StatusEntry(val type: Enum<*>, val extra: String?)
