/*
 * Fixed colours kept as static fields through @JvmField, so Java callers read them without going
 * through the object instance.
 */
package unnamed

// Content on the app's fixed dark buttons.
object Palette {
    @JvmField val contentColor = ColorValue.WHITE
    // The speed test's status colours: a good, a fair and a bad ping.
    @JvmField val GOOD = ib4.c(0xFF2E7D32); @JvmField val WARNING = ib4.c(0xFFF9A825); @JvmField val ERROR = ib4.c(0xFFC62828)
}
