// Stand-ins for material3's component colours and defaults (CardDefaults oa4, ButtonDefaults uu/ButtonDefaults/ButtonStyles, CheckboxDefaults xa4, FilterChipDefaults fn2, TextFieldDefaults q74, SwitchDefaults) under R8's and the files' names. Nothing is drawn, so one colour set and one border type stand for them all.
@file:Suppress("UNUSED_PARAMETER")
package unnamed

interface tw
interface x33
interface ButtonColors
interface ButtonPalette
interface SwitchColors
open class ColorSet : tw, x33, ButtonColors, ButtonPalette, SwitchColors {
    /**
     * The arguments are ignored and the same set comes back, while material3's copy returns new
     * colours with the given ones replaced.
     */
    open fun a(vararg colors: Any?): ColorSet = this // copy(...)
}
// The files construct these three, so they are classes.
class tu(vararg colors: Any?) : ColorSet() { override fun a(vararg colors: Any?) = this } // ButtonColors
// CheckboxColors and SelectableChipColors: their twelve colours are read back as a..l (unset ones Unspecified).
open class PackedColors(vararg colors: Any?) : ColorSet() {
    private val v = LongArray(12) { colors.getOrNull(it) as? Long ?: m00.g }
    @JvmField val a = v[0]; @JvmField val b = v[1]; @JvmField val c = v[2]; @JvmField val d = v[3]; @JvmField val e = v[4]; @JvmField val f = v[5]
    @JvmField val g = v[6]; @JvmField val h = v[7]; @JvmField val i = v[8]; @JvmField val j = v[9]; @JvmField val k = v[10]; @JvmField val l = v[11]
}
class ey(vararg colors: Any?) : PackedColors(*colors)
class en2(vararg colors: Any?) : PackedColors(*colors)
class z03(vararg colors: Any?) : ColorSet()
interface BorderStrokeHolder
interface ButtonStroke
interface SwitchBorder
interface ButtonShape
interface PaddingSpec
class ButtonStyleDefaults

object oa4 {
    /**
     * The container and content colours are ignored here, unlike CardDefaults.cardColors, which
     * returns a set holding them.
     */
    @JvmStatic fun a(changed: Int, defaults: Int, container: Long, content: Long, c: Composer) = ColorSet()
    @JvmStatic fun c(scheme: ColorScheme) = ColorSet()
}
object uu {
    @JvmField val a = h22()
    @JvmStatic fun a(c: Composer) = tu()
    @JvmStatic fun b(container: Long, content: Long, c: Composer) = tu()
    @JvmStatic fun i(c: Composer) = tu()
    @JvmStatic fun j(content: Long, c: Composer) = tu()
}
object ButtonDefaults {
    @JvmField val CONTENT_PADDING = h22()
    @JvmField val DEFAULT_SHAPE = CornerShape(20f)
    @JvmStatic fun themedFilledColors(c: Composer) = ColorSet()
    @JvmStatic fun filledColors(container: Long, content: Long, c: Composer) = ColorSet()
    @JvmStatic fun defaultColors(c: Composer) = ColorSet()
    @JvmStatic fun colors(container: Long, content: Long, c: Composer) = ColorSet()
    @JvmStatic fun themedOutlinedColors(c: Composer) = ColorSet()
    @JvmStatic fun outlinedColors(content: Long, disabled: Long, c: Composer, defaults: Int) = ColorSet()
    @JvmStatic fun themedOutlinedBorder(c: Composer) = BorderStroke(1f, 0L)
}
object ButtonStyles {
    @JvmField val DEFAULTS = ButtonStyleDefaults()
    @JvmStatic fun primaryColors(c: Composer) = ColorSet()
    @JvmStatic fun customColors(container: Long, content: Long, c: Composer) = ColorSet()
    @JvmStatic fun outlinedColors(c: Composer) = ColorSet()
    @JvmStatic fun outlinedStroke(c: Composer) = BorderStroke(1f, 0L)
}
object xa4 { @JvmStatic fun e(scheme: ColorScheme) = ey() }
object fn2 {
    @JvmField val a = 0f // elevation
    @JvmStatic fun a(scheme: ColorScheme) = en2()
}
object q74 {
    @JvmStatic fun o(changed: Int, c: Composer) = ColorSet()
    @JvmStatic fun p(scheme: ColorScheme, c: Composer) = ColorSet()
}
object SwitchDefaults {
    @JvmStatic fun themedColors(scheme: ColorScheme) = ColorSet()
    @JvmStatic fun colors(checked: Long, content: Long, c: Composer) = ColorSet()
    /**
     * The selection flags and selected colour are ignored, so the border always has the unselected
     * colour.
     */
    @JvmStatic fun border(selected: Boolean, color: Long, selectedColor: Long, c: Composer, changed: Int) = BorderStroke(1f, color)
}
