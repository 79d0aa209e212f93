package unnamed

/**
 * The deep-link bus: MainActivity routes dordebex:// links here, the screens collect them. Each is an
 * EventChannel, so a link handled before the content collects is not lost.
 */
class MainDispatcher {
    @JvmField val navigation = EventChannel()
    @JvmField val authCallbacks = EventChannel()
    @JvmField val paymentCallbacks = EventChannel()
    @JvmField val pairingCodes = EventChannel()
}
