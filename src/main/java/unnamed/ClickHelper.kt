package unnamed

// Confirms the TV's pair code (the devices section's button).
class ClickHelper(private val worker: SyncWorker, kind: Int) : ClickAction() {
    override fun invoke() = worker.confirm()
}
