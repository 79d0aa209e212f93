/*
 * The server list's refresh button in two pieces: a click action that calls RouteTask.refresh, and
 * icon content chosen from the refreshing state.
 */
package unnamed

// The server list's floating button (kind 4): its action (kind 7 of its merged class) refreshes the servers...
class TaskAction(kind: Int, private val task: RouteTask) : Action { override fun invoke(): Any? = task.refresh() }

// ...and its content (kind 15): a progress indicator while refreshing, else the refresh icon.
class RouteContent(kind: Int, private val refreshing: ValueState) : (Any?, Any?) -> Any? {
    /**
     * Only an exact true shows the busy icon; false or null shows the refresh icon.
     */
    override fun invoke(c: Any?, changed: Any?): Any? = Components.icon(c as Composer, if (refreshing.value == true) "…" else "refresh", null)
}
