package unnamed

// Which apps the tunnel carries: all (OFF), only the listed ones (WHITELIST), all but the listed ones (BLACKLIST).
enum class FilterMode { OFF, WHITELIST, BLACKLIST }
