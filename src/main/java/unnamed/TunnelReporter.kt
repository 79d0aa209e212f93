/*
 * Sends one interaction to the holder's flow, or nothing when that flow is null: RouteA for kind 0
 * or 1, the source itself for 2, and RouteB for any other kind.
 */
package unnamed

class TunnelReporter(
    private val holder: RouteHolder,
    private val source: SubA,
    private val kind: Int
) {
    suspend fun run() {
        val interactions = holder.interactions ?: return
        when (kind) {
            0, 1 -> interactions.emit(RouteA(source))
            2 -> interactions.emit(source)
            else -> interactions.emit(RouteB(source))
        }
    }
}
