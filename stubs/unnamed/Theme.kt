// Stand-ins for Compose ui-graphics Color (m00, ColorValue, ib4, ColorFactory, ColorConversions, ColorHelper) over the real Color, material3's theme locals (u00, ThemeKeys, j44, AppTheme, ub3, ThemeLocals), Typography (sb3, AppTypography), TextStyle (l63, TextStyle, TextStyleSpec), FontWeight (wu0, FontWeightValue), TextUnit.sp and LaunchedEffect (hs3).
package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver

// A Color packs as Compose packs it; the real class does the arithmetic.
private fun argb(v: Long) = Color(v.toInt()).value.toLong()
private fun alpha(a: Float, c: Long) = Color(c.toULong()).copy(alpha = a).value.toLong()

class m00(@JvmField val a: Long) {
    companion object {
        @JvmField val b = Color.Black.value.toLong()
        @JvmField val c = Color.White.value.toLong()
        @JvmField val f = Color.Transparent.value.toLong()
        @JvmField val g = Color.Unspecified.value.toLong()
        @JvmField val h = 3 // BlendMode.SrcOver
        @JvmStatic fun b(alpha: Float, color: Long) = alpha(alpha, color)
    }
}
class ColorValue(@JvmField val value: Long) {
    companion object {
        @JvmField val BLACK = m00.b
        @JvmField val WHITE = m00.c
        @JvmStatic fun withAlpha(alpha: Float, color: Long) = alpha(alpha, color)
    }
}
object ib4 {
    @JvmStatic fun c(v: Long) = argb(v)
    @JvmStatic fun f(top: Long, bottom: Long) = Color(top.toULong()).compositeOver(Color(bottom.toULong())).value.toLong()
}
object ColorFactory { @JvmStatic fun fromArgb(v: Long) = argb(v) }
object ColorConversions { @JvmStatic fun fromArgb(v: Long) = argb(v) }
object ColorHelper { @JvmStatic fun colorOf(v: Long) = argb(v) }

// CompositionLocal under R8's name; the theme locals are of this type.
open class kx2(default: () -> Any?) : CompositionLocal(default)
class CompositionLocalKey(default: () -> Any?) : kx2(default) // the theme locals' type: it fits both names

// TextStyle: only the font size is read (a.b); the one style instance fits every name.
class SpanStyle(@JvmField val b: Long)
open class l63(fontSize: Long) { @JvmField val a = SpanStyle(fontSize) }
open class TextStyle(fontSize: Long) : l63(fontSize)
class TextStyleSpec(fontSize: Long) : TextStyle(fontSize)
private fun style(sp: Int) = TextStyleSpec(hs3.k(sp))

// Material3's baseline type scale, by R8's field order (f headlineSmall .. o labelSmall) and by the readable names.
open class sb3 {
    /**
     * Each style holds only its font size. Material3's baseline styles also set line height, font
     * weight and letter spacing, which text drawn with these styles lacks.
     */
    @JvmField val f = style(24); @JvmField val g = style(22); @JvmField val h = style(16); @JvmField val i = style(14)
    @JvmField val j = style(16); @JvmField val k = style(14); @JvmField val l = style(12); @JvmField val m = style(14)
    @JvmField val n = style(12); @JvmField val o = style(11)
}
open class AppTypography : sb3() {
    @JvmField val headline = f; @JvmField val titleStyle = g; @JvmField val sectionTitle = h
    @JvmField val body = k; @JvmField val bodyStyle = k; @JvmField val caption = l; @JvmField val captionStyle = l
}

object u00 {
    @JvmField val a = ColorLocalKey.current
    @JvmStatic fun d(scheme: ColorScheme, token: ColorRole) = ColorLocalKey.fromToken(scheme, token)
    @JvmStatic fun e(token: ColorRole, c: Composer) = ColorLocalKey.fromToken(c.consume(a) as ColorScheme, token)
}
object ThemeKeys { @JvmField val COLORS = ColorLocalKey.current }
object ub3 { @JvmField val a = CompositionLocalKey { AppTheme() } }
object ThemeLocals { @JvmField val TYPOGRAPHY = ub3.a }
object j44 {
    @JvmStatic fun a(c: Composer) = c.consume(u00.a) as s00
    @JvmStatic fun b(c: Composer) = c.consume(ub3.a) as AppTheme
    // R8 merged material3's text-field and checkbox colour tokens here: roles, and the disabled alphas (b, d, f, h, j).
    @JvmField val a = ColorRole.OnSurface; @JvmField val c = ColorRole.OnSurface; @JvmField val e = ColorRole.OnSurface; @JvmField val g = ColorRole.OnSurfaceVariant
    @JvmField val i = ColorRole.OnSurfaceVariant; @JvmField val k = ColorRole.OnSurfaceVariant; @JvmField val l = ColorRole.OnSurfaceVariant; @JvmField val o = ColorRole.OnSurface
    @JvmField val q = ColorRole.OnSurface; @JvmField val r = ColorRole.OnSurface; @JvmField val x = ColorRole.OnSurfaceVariant; @JvmField val y = ColorRole.OutlineVariant
    @JvmField val A = ColorRole.OnSurfaceVariant; @JvmField val B = ColorRole.OutlineVariant
    @JvmField val b = 0.38f; @JvmField val d = 0.38f; @JvmField val f = 0.38f; @JvmField val h = 0.12f; @JvmField val j = 0.38f
}
// MaterialTheme: the typography instance, and colors()/typography() for the current ones.
class AppTheme : AppTypography() {
    companion object {
        @JvmStatic fun colors(c: Composer) = j44.a(c)
        @JvmStatic fun typography(c: Composer) = j44.b(c)
    }
}

// FontWeight: every constant is a FontWeights, so it fits all three names.
open class wu0(@JvmField val weight: Int) { companion object { @JvmField val k = FontWeights(500); @JvmField val l = FontWeights(600); @JvmField val m = FontWeights(700) } }
open class FontWeightValue(weight: Int) : wu0(weight) { companion object { @JvmField val NORMAL = FontWeights(400); @JvmField val SEMI_BOLD = wu0.l } }
class FontWeights(weight: Int) : FontWeightValue(weight) { companion object { @JvmField val TITLE = wu0.l; @JvmField val titleWeight = wu0.l; @JvmField val sectionWeight = wu0.k } }

// TextUnit.sp packed as Compose packs it: the unit type (Sp) in the high bits, the float below.
// R8 merged TextUnit.sp with LaunchedEffect (c: one key, d: two keys).
object hs3 {
    @JvmStatic fun c(c: Composer, block: Any?, key: Any?) = Effects.launchedEffect(c, block, key)
    @JvmStatic fun d(key1: Any?, key2: Any?, block: Any?, c: Composer) = Effects.launchedEffect(c, block, listOf(key1, key2))
    @JvmStatic fun k(v: Int) = j(v.toDouble())
    @JvmStatic fun j(v: Double) = 0x100000000L or (v.toFloat().toRawBits().toLong() and 0xFFFFFFFFL)
}
