package unnamed

// Opens the devices sheet, its list reloaded.
class ClickHelper2(kind: Int, private val worker: SyncWorker, private val navigator: ScreenNavigator) : ClickAction() {
    override fun invoke(): Any? {
        worker.reload()
        navigator.value = true
        return null
    }
}
