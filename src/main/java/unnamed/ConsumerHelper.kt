package unnamed

// The TV's pair code as typed or cleared.
class ConsumerHelper(private val worker: SyncWorker, kind: Int) : ValueCallback {
    override fun invoke(code: Any?) {
        worker.enterCode(code as String)
    }
}
