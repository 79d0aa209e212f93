package unnamed

// A click that calls the callback given.
class ClickAdapter(kind: Int, private val callback: Callback) : Callback {
    override fun invoke() = callback()
}
