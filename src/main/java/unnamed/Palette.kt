package unnamed

// Content on the app's fixed dark buttons.
object Palette {
    @JvmField val contentColor = ColorValue.WHITE
}
