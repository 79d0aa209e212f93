/*
 * Restart lambdas for AppComposablesKt: each captures one composable's arguments and, when invoked
 * with a Composer, calls that composable again. The runtime's second argument is ignored, and the
 * captured changed value is passed with its lowest bit set, which Compose treats as a forced call.
 */
package unnamed

// AppComposablesKt's restart lambdas: each calls its composable again with the same arguments and changed | 1.
private fun Any?.x() = this as Composer

/**
 * Example: a captured changed of 4 is passed on as 5.
 */
class LabelUpdate(private val s: String, private val changed: Int, id: Int) : (Any?, Any?) -> Any? { override fun invoke(a: Any?, b: Any?) = AppComposablesKt.Label(s, a.x(), changed or 1) }
class StatusCardUpdate(private val s: AppFilterState, private val h: NotificationHelper, private val m: (Any?) -> Any?, private val q: (Any?) -> Any?, private val t: (Any?) -> Any?, private val all: () -> Any?, private val none: () -> Any?, private val changed: Int) : (Any?, Any?) -> Any? {
    /**
     * The callbacks go back in StatusCard's parameter order: mode, query, toggle, select all,
     * clear.
     */
    override fun invoke(a: Any?, b: Any?) = AppComposablesKt.StatusCard(s, h, m, q, t, all, none, a.x(), changed or 1)
}
class InfoRowUpdate(private val i: StatItem, private val on: Boolean, private val h: NotificationHelper, private val click: () -> Any?, private val colors: ey, private val title: Long, private val sub: Long, private val changed: Int) : (Any?, Any?) -> Any? {
    override fun invoke(a: Any?, b: Any?) = AppComposablesKt.InfoRow(i, on, h, click, colors, title, sub, a.x(), changed or 1)
}
class TrafficBarUpdate(private val e: TrafficEntry, private val p: TrafficPeriod, private val max: Long, private val changed: Int, id: Int) : (Any?, Any?) -> Any? {
    override fun invoke(a: Any?, b: Any?) = AppComposablesKt.TrafficBar(e, p, max, a.x(), changed or 1)
}
class IndicatorUpdate(private val changed: Int, private val color: Long) : (Any?, Any?) -> Any? { override fun invoke(a: Any?, b: Any?) = AppComposablesKt.Indicator(color, a.x(), changed or 1) }
class StatRowUpdate(private val icon: e31, private val value: String, private val label: String, private val lc: Long, private val vc: Long, private val changed: Int) : (Any?, Any?) -> Any? {
    override fun invoke(a: Any?, b: Any?) = AppComposablesKt.StatRow(icon, value, label, lc, vc, a.x(), changed or 1)
}
class LoadingBarUpdate(private val count: Int, private val changed: Int, private val first: Long, private val second: Long) : (Any?, Any?) -> Any? {
    /**
     * LoadingBar and CountHeader take changed before the Composer, so the argument order here
     * follows their parameter lists.
     */
    override fun invoke(a: Any?, b: Any?) = AppComposablesKt.LoadingBar(count, changed or 1, first, second, a.x())
}
class CountHeaderUpdate(private val changed: Int) : (Any?, Any?) -> Any? { override fun invoke(a: Any?, b: Any?) = AppComposablesKt.CountHeader(changed or 1, a.x()) }
class AnimatedSwitchUpdate(private val visible: Boolean, private val m: eq1, private val changed: Int, id: Int) : (Any?, Any?) -> Any? { override fun invoke(a: Any?, b: Any?) = AppComposablesKt.AnimatedSwitch(visible, m, a.x(), changed or 1) }

// ScreenWithViewModel (id 2), FilterModeSelector (id 1) and TotalsScreen (id 28).
class ComposableUpdate(private val changed: Int, private val id: Int, private val first: Any?, private val second: Any?) : (Any?, Any?) -> Any? {
    /**
     * Any id other than 1 or 2, such as 28, goes to TotalsScreen; first and second must fit the
     * chosen target's parameter types, or the cast throws ClassCastException.
     */
    override fun invoke(a: Any?, b: Any?) = when (id) {
        1 -> AppComposablesKt.FilterModeSelector(first as FilterMode, second as (Any?) -> Any?, a.x(), changed or 1)
        2 -> AppComposablesKt.ScreenWithViewModel(first as () -> Any?, second as ServerSyncTask, a.x(), changed or 1)
        else -> AppComposablesKt.TotalsScreen(first as () -> Any?, second as SubscriptionRepository, a.x(), changed or 1)
    }
}
