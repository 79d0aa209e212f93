/*
 * The first constructor builds the restart of one composable chosen by id, and any id outside 5 to
 * 9 restarts LogoIcon. The second draws a top bar: id 4 gives the app name and a settings button
 * wired to f; any other id gives a back button wired to f, then the app filter title for id 1 or
 * the statistics title otherwise.
 */
package unnamed

import com.dordebex.app.R

// Merged lambdas: restarts of the main screen's one-callback composables (ids 5-10); top bars: the main screen's
// (id 4), the app filter's (1) and the statistics' (16), each back then its title.
class TopBarOrUpdate private constructor(call: (Composer) -> Unit) : Recompose(call) {
    constructor(f: () -> Any?, i: Int, id: Int) : this({
        when (id) {
            5 -> UiComponentsKt.UpdateBanner(f, it, i or 1)
            6 -> UiComponentsKt.MenuIcon(f, it, i or 1)
            7 -> UiComponentsKt.BlockAppealLink(f, it, i or 1)
            8 -> UiComponentsKt.ErrorNoticeCard(f, it, i or 1)
            9 -> UiComponentsKt.TrafficIcon(f, it, i or 1)
            else -> UiComponentsKt.LogoIcon(f, it, i or 1)
        }
    })
    constructor(id: Int, f: () -> Any?) : this({
        if (id == 4) {
            Components.text(it, StringResources.stringResource(R.string.app_name, it), null)
            Components.button(it, f, null, true, null, StringResources.stringResource(R.string.settings, it))
        } else {
            Components.button(it, f, null, true, { c: Any?, _: Any? -> label(c as Composer, R.string.back) })
            label(it, if (id == 1) R.string.settings_app_filter else R.string.settings_stats)
        }
    })
}
