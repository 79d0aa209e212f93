/*
 * The top-level destinations; declaration order sets each ordinal.
 */
package unnamed

/** The screens MainContent shows. */
enum class Screen {
    MAIN, AUTH, SETTINGS, ACCOUNT, APP_FILTER, STATS, SPEED_TEST,
}
