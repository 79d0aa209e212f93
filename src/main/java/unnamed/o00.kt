package unnamed

// The app's accent colour.
object o00 {
    @JvmField val d = ColorFactory.fromArgb(0xFF3D7BF7L)
}
