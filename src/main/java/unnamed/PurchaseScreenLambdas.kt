// The purchase sheet's lambdas: the current plan card, duration order, select/login/buy actions, the buy label.
package unnamed

import com.dordebex.app.R
import com.dordebex.app.data.remote.dto.PurchaseDurationDto

// The current plan: a signed-in user's plan, then its quota and devices when known (for a paid user without them,
// loading), otherwise the generic quota line.
class CurrentPlanCardContent(paid: Boolean, loading: Boolean, u: UserState, bytes: Long?, devices: Int?, details: String, quota: String, deviceCount: String) :
    ScopedContent({
        Components.text(it, StringResources.stringResource(R.string.current_plan, it), null)
        /**
         * Only a PaidUserState gets a plan line. Expired wins over any plan name, and with no name
         * the status chooses between the free-trial text and the unknown-plan text.
         */
        if (u is PaidUserState) Components.text(it, when {
            u.status == SubscriptionType.EXPIRED -> StringResources.stringResource(R.string.plan_expired, it)
            u.planName != null -> u.planName
            else -> StringResources.stringResource(if (u.status == SubscriptionType.FREE_TRIAL) R.string.plan_free else R.string.plan_unknown_name, it)
        }, null)
        /**
         * loading wins over everything else. Quota and device count show together once either
         * bytes or devices is known; otherwise details shows.
         */
        Components.text(it, when {
            loading -> StringResources.stringResource(R.string.plans_loading, it)
            bytes == null && devices == null -> details
            else -> lp3.c(R.string.plan_quota_fmt, arrayOf(quota, deviceCount), it)
        }, null)
    })

// Durations, shortest first.
class MergedComparator(id: Int) : Comparator<Any?> {
    // Both sides must be PurchaseDurationDto or the cast throws; 30 days sorts before 90, and
    // equal day counts compare as 0.
    override fun compare(a: Any?, b: Any?) = (a as PurchaseDurationDto).days.compareTo((b as PurchaseDurationDto).days)
}

class MergedLambda private constructor(run: () -> Unit) : RunAction(run) {
    /**
     * selectedId must be a MutableState at run time; only the option's id is stored, so selection
     * follows PlanOption.id.
     */
    constructor(id: Int, option: PlanOption, selectedId: bx2) : this({ (selectedId as MutableState).value = option.id })
    /**
     * dismiss is called before login, so the sheet is asked to close first.
     */
    constructor(id: Int, dismiss: () -> Any?, login: () -> Any?, flag: Boolean) : this({ dismiss(); login() })
}
/**
 * Dismisses, then hands pay the whole option, whose botPaymentUrl may still be null.
 */
class MergedCallback(dismiss: () -> Any?, pay: (Any?) -> Any?, option: PlanOption, id: Int) : RunAction({ dismiss(); pay(option) })

/**
 * label is a string resource id and the price follows after a middle dot, so label L and price P
 * read "L · P".
 */
class PurchaseButtonLabel(label: Int, option: PlanOption) : ScopedContent({ Components.text(it, StringResources.stringResource(label, it) + " · " + option.price, null) })

object PurchaseSingletons {
    // Built once and shared, since its content never changes.
    @JvmField val loginButtonLabel = ComposableBlock(ScopedContent { Components.text(it, StringResources.stringResource(R.string.login, it), null) }, true, 1)
}
