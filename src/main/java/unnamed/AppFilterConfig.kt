/*
 * Holds the tunnel's app filter; isEmpty is true only for a whitelist with no packages.
 */
package unnamed

// The per-app filter as the tunnel applies it. Empty: a whitelist without apps, which would carry nothing.
data class AppFilterConfig(val mode: FilterMode, val apps: Collection<String>) {
    fun isEmpty() = mode == FilterMode.WHITELIST && apps.isEmpty()
}

typealias FilterConfig = AppFilterConfig
