// Stand-ins for small Compose ui/foundation/animation/material3 value classes under R8's and the files' names: text options (go_2 TextAutoSize, q23 TextAlign), dialog and insets options (wg0, xf3, w54), SolidColor (lv2), ripple (fh2, hh2), BottomSheetDefaults (os), weight modifiers (zc1, WeightModifier, LayoutWeight), scrolling (z53, zr3, b34, AlignmentHelper), density (if0, m50), LocalActivity (xh1), animation specs (h84, fb3, t93, uk2, zt2, m61, hi3, h93), Animatable (kc, over the real one), EmptyList (mn0), image vectors (d31, c01, e31, ag3, o84) and the draw scope (kk0, aa, ry2, rg1, f6). Nothing is measured or drawn: these carry no work.
@file:Suppress("UNUSED_PARAMETER")
package unnamed

import android.content.res.Resources
import androidx.compose.animation.core.Animatable

class go_2(min: Long, max: Long, step: Long)
class q23(value: Int)
class wg0(flags: Int)
class xf3(sides: Int)
/**
 * The insets argument is ignored in this stub; Compose's windowInsetsPadding pads the modified
 * content by those insets.
 */
object w54 { @JvmStatic fun b(m: Any?, insets: xf3?) = keep(m) } // windowInsetsPadding
class lv2(color: Long)
class hh2
object fh2 { @JvmStatic fun a(radius: Float, defaults: Int, color: Long) = hh2() }
class os { companion object { @JvmField val a = os() } }

class zc1(weight: Float, fill: Boolean) : eq1()
class WeightModifier(weight: Float, fill: Boolean) : eq1()
class LayoutWeight(weight: Float, fill: Boolean) : eq1()
class br0 : eq1() // fillMaxSize's element

class z53 // ScrollState
object zr3 { @JvmStatic fun c(c: Composer) = z53() }
object b34 {
    @JvmStatic fun b(c: Composer) = z53()
    @JvmStatic fun c(m: Any?, state: z53?) = keep(m) // verticalScroll
}
object AlignmentHelper {
    @JvmStatic fun rememberState(c: Composer) = z53()
    @JvmStatic fun withState(m: Any?, state: z53?) = chain(m)
}

class if0(private val density: Float) { fun C(dp: Float) = dp * density } // Density.toPx
/**
 * Falls back to the system display density, unlike Compose's LocalDensity, whose default throws
 * when no density is provided.
 */
object m50 { @JvmField val h = CompositionLocal { if0(Resources.getSystem().displayMetrics.density) } }
object xh1 { @JvmField val a = Locals.CONTEXT } // LocalActivity: the host's context is the activity

open class fb3 : pw2() // TweenSpec
object h84 {
    @JvmStatic fun f(duration: Int, defaults: Int, easing: Any?) = fb3()
    /**
     * Damping, stiffness and threshold are ignored here; Compose's spring builds its spec from
     * them.
     */
    @JvmStatic fun d(damping: Float, stiffness: Float, threshold: m61?, defaults: Int) = pw2() // spring
}
class m61(packed: Long)
class t93(vararg parts: Any?) // TransitionData
class uk2(scale: Float, origin: Long, spec: fb3?)
class zt2(offset: Any?, spec: pw2?)
/**
 * Empty in this stub; Compose's visibility threshold map holds an entry for each of its vector
 * converters.
 */
object hi3 { @JvmField val a = emptyMap<Any?, Any?>() } // visibility thresholds
object h93 { @JvmField val b = 0x3F0000003F000000L } // TransformOrigin.Center

class kc(initial: Float) { @JvmField val real = Animatable(initial); fun d() = real.value }

object mn0 { @JvmField val g = emptyList<Any?>() }

class e31(@JvmField val name: String) // ImageVector: only its name is kept
class d31(private val name: String, w: Float, h: Float, vw: Float, vh: Float, tint: Long, blend: Int, mirror: Boolean, defaults: Int) {
    fun b() = e31(name)
    companion object { @JvmStatic fun a(builder: d31, nodes: List<*>, fill: lv2?) {} }
}
// PathBuilder: nothing is drawn, so the path is not kept.
class c01(kind: Int) {
    @JvmField val a = ArrayList<Any?>()
    fun j(x: Float, y: Float) {}
    fun g(dx: Float) {}
    fun n(dy: Float) {}
    fun h(x: Float, y: Float) {}
    fun i(dx: Float, dy: Float) {}
    fun e(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) {}
    fun f(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) {}
    fun l(x1: Float, y1: Float, x2: Float, y2: Float) {}
    fun d() {}
}
object ag3 { @JvmField val a = 0 }
object o84 { @JvmField var a: e31? = null }

// DrawScope and its pieces: no host ever draws, so a scope is never made.
class aa(@JvmField val effect: android.graphics.PathEffect)
class ry2(width: Float, miter: Float, cap: Int, join: Int, defaults: Int)
class rg1(colors: List<*>, start: Long, end: Long)
interface DrawContext { fun h(): Any? }
interface kk0 {
    fun c(): Long
    fun C(dp: Float): Float
    fun H(): DrawContext
    companion object {
        @JvmStatic fun s0(s: kk0, color: Long, start: Long, end: Long, width: Float, cap: Int, effect: aa?, defaults: Int) {}
        @JvmStatic fun a0(s: kk0, color: Long, at: Long, size: Long, radius: Long, style: ry2?, defaults: Int) {}
        @JvmStatic fun z0(s: kk0, brush: rg1, at: Long, size: Long, radius: Long, style: ry2?, defaults: Int) {}
    }
}
object f6 { @JvmStatic fun a(canvas: Any?) = canvas as android.graphics.Canvas }
