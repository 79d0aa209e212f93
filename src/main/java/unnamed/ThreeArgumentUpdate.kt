/*
 * Restarts one of three composables chosen by id, casting the three arguments to that composable's
 * types; any id other than 2 or 3 restarts TrafficChart.
 */
package unnamed

// Merged restart lambdas of three-argument composables: ValueLabel (id 2), PlanSummary (id 3), TrafficChart (id 8).
class ThreeArgumentUpdate(a: Any?, b: Any?, m: Any?, i: Int, id: Int) : Recompose({
    when (id) {
        2 -> UiComponentsKt.ValueLabel(a as String, b as String, m as eq1, it, i or 1)
        3 -> UiComponentsKt.PlanSummary(a as PaidUserState, b as TrafficQuotaState, m as () -> Any?, it, i or 1)
        else -> AppComposablesKt.TrafficChart(a as List<*>, b as TrafficPeriod, m as eq1, it, i or 1)
    }
})
