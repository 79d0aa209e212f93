// Stand-ins for Material3's colour-scheme pieces as ThemeDefaults uses them: ColorSchemeKeyTokens (ColorRole), ShapeKeyTokens (ShapeRole), ColorScheme with its cached component colours, LocalColorScheme and ColorScheme.fromToken (ColorLocalKey), a component's colour tokens and colours, Color.Unspecified (ColorLocalColorRole).
package unnamed

enum class ColorRole { SurfaceContainerHighest, SurfaceVariant, OnSurface, OnSurfaceVariant }
enum class ShapeRole { CornerMedium }

// Colours are packed as Compose packs an sRGB Color: ARGB in the high 32 bits.
class ColorScheme(@JvmField val colors: Map<ColorRole, Long>) { var cache: ComponentColors? = null }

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
    val current = CompositionLocal({
        ColorScheme(mapOf(ColorRole.SurfaceContainerHighest to 0xFFE6E0E9L, ColorRole.SurfaceVariant to 0xFFE7E0ECL,
            ColorRole.OnSurface to 0xFF1D1B20L, ColorRole.OnSurfaceVariant to 0xFF49454FL).mapValues { it.value shl 32 })
    })

    fun fromToken(scheme: ColorScheme, token: ColorRole) = scheme.colors[token] ?: ColorLocalColorRole.Unspecified
}
