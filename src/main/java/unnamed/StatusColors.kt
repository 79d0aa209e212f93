/*
 * Builds the shared success, warning and error colours from fully opaque ARGB literals.
 */
package unnamed

// The app's status colours (ARGB packed as Compose packs an sRGB Color).
object StatusColors {
    @JvmField val success = ColorFactory.fromArgb(0xFF2E9E5BL)
    @JvmField val warning = ColorFactory.fromArgb(0xFFE0A100L)
    @JvmField val error = ColorFactory.fromArgb(0xFFD93C3CL)
}
