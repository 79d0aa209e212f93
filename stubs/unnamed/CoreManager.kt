// Stand-in for the native tunnel engine's holder: the controller of the running core, null while none runs.
package unnamed

object CoreManager {
    @JvmStatic var controller: CoreController? = null
}

class CoreController {
    @Volatile var isRunning = false
}
