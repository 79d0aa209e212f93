/*
 * Each plan state borrows a status colour, so changing StatusColors recolours the plan label too.
 */
package unnamed

// The plan label's colours: the status colours by role.
object PlanColors {
    @JvmField val FREE = StatusColors.warning
    @JvmField val PAID = StatusColors.success
    @JvmField val EXPIRED = StatusColors.error
}
