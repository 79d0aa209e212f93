package unnamed

import com.dordebex.app.R

// Merged lambdas: restarts of the main screen's one-callback composables (ids 5-10) and its top bar (id 4).
class ni private constructor(call: (x40) -> Unit) : Recompose(call) {
    constructor(f: nw0, i: Int, id: Int) : this({
        when (id) {
            5 -> UiComponentsKt.UpdateBanner(f, it, i or 1)
            6 -> UiComponentsKt.MenuIcon(f, it, i or 1)
            7 -> UiComponentsKt.BlockAppealLink(f, it, i or 1)
            8 -> UiComponentsKt.ErrorNoticeCard(f, it, i or 1)
            9 -> UiComponentsKt.TrafficIcon(f, it, i or 1)
            else -> UiComponentsKt.LogoIcon(f, it, i or 1)
        }
    })
    // The main screen's top bar: the app's name and the settings entry.
    constructor(id: Int, f: nw0) : this({
        Components.text(it, lp3.b(R.string.app_name, it), null)
        Components.button(it, f, null, true, null, lp3.b(R.string.settings, it))
    })
}
