// Stand-ins for Material3's colour-scheme pieces: ColorSchemeKeyTokens (ColorRole), ShapeKeyTokens (ShapeRole), ColorScheme (also ThemeTokens, s00) with its fields and cached component colours, LocalColorScheme and ColorScheme.fromToken (ColorLocalKey), a component's colour tokens and colours, Color.Unspecified (ColorLocalColorRole).
package unnamed

enum class ColorRole { SurfaceContainerHighest, SurfaceVariant, OnSurface, OnSurfaceVariant, PrimaryContainer, OnPrimaryContainer, Surface, ErrorContainer, OnErrorContainer, OutlineVariant, SurfaceContainerHigh, SurfaceContainerLowest }
enum class ShapeRole { CornerMedium }

// Colours are packed as Compose packs an sRGB Color: ARGB in the high 32 bits.
open class ColorScheme(@JvmField val colors: Map<ColorRole, Long>) {
    var cache: ComponentColors? = null
    @JvmField var h0: z03? = null // the text-field colours built from this scheme
    @JvmField var X: tu? = null // the button colours built from this scheme
    private fun of(r: ColorRole) = colors.getValue(r)
    // The fields as R8 names them (by Material3's field order) and as the readable files call them.
    @JvmField val c = of(ColorRole.PrimaryContainer); @JvmField val d = of(ColorRole.OnPrimaryContainer)
    @JvmField val p = of(ColorRole.Surface); @JvmField val q = of(ColorRole.OnSurface)
    @JvmField val r = of(ColorRole.SurfaceVariant); @JvmField val s = of(ColorRole.OnSurfaceVariant)
    @JvmField val y = of(ColorRole.ErrorContainer); @JvmField val z = of(ColorRole.OnErrorContainer)
    @JvmField val B = of(ColorRole.OutlineVariant); @JvmField val F = of(ColorRole.SurfaceContainerHigh)
    @JvmField val G = of(ColorRole.SurfaceContainerHighest); @JvmField val I = of(ColorRole.SurfaceContainerLowest)
    @JvmField val primaryText = q; @JvmField val titleColor = q; @JvmField val secondaryText = s; @JvmField val mutedText = s
}
open class ThemeTokens(colors: Map<ColorRole, Long>) : ColorScheme(colors)
class s00(colors: Map<ColorRole, Long>) : ThemeTokens(colors) // the one scheme instance fits ColorScheme, ThemeTokens and s00

class ComponentColors(
    val containerColor: Long, val contentColor: Long, val iconColor: Long,
    val disabledContainerColor: Long, val disabledContentColor: Long, val disabledIconColor: Long,
)

object ComponentColorTokens {
    val containerColor = ColorRole.SurfaceContainerHighest
    val contentColor = ColorRole.OnSurface
    val iconColor = ColorRole.OnSurfaceVariant
    val disabledContainerColor = ColorRole.SurfaceVariant
    val disabledContentColor = ColorRole.OnSurface
    val disabledIconColor = ColorRole.OnSurface
}

object ColorLocalColorRole { const val Unspecified = 16L }

object ColorLocalKey {
    // Material3's baseline light scheme, for the roles used here.
    val current = CompositionLocalKey {
        s00(mapOf(ColorRole.SurfaceContainerHighest to 0xFFE6E0E9L, ColorRole.SurfaceVariant to 0xFFE7E0ECL,
            ColorRole.OnSurface to 0xFF1D1B20L, ColorRole.OnSurfaceVariant to 0xFF49454FL, ColorRole.PrimaryContainer to 0xFFEADDFFL,
            ColorRole.OnPrimaryContainer to 0xFF4F378BL, ColorRole.Surface to 0xFFFEF7FFL, ColorRole.ErrorContainer to 0xFFF9DEDCL,
            ColorRole.OnErrorContainer to 0xFF8C1D18L, ColorRole.OutlineVariant to 0xFFCAC4D0L, ColorRole.SurfaceContainerHigh to 0xFFECE6F0L,
            ColorRole.SurfaceContainerLowest to 0xFFFFFFFFL).mapValues { it.value shl 32 })
    }
    @JvmField val COLORS = current

    fun fromToken(scheme: ColorScheme, token: ColorRole) = scheme.colors[token] ?: ColorLocalColorRole.Unspecified
}
