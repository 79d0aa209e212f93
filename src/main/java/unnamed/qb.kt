package unnamed

// Merged restart lambdas of three-argument composables: ValueLabel (id 2), PlanSummary (id 3).
class qb(a: Any?, b: Any?, m: Any?, i: Int, id: Int) : Recompose({
    if (id == 2) UiComponentsKt.ValueLabel(a as String, b as String, m as eq1, it, i or 1)
    else UiComponentsKt.PlanSummary(a as PaidUserState, b as TrafficQuotaState, m as nw0, it, i or 1)
})
