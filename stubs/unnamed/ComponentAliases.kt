// Stand-ins for Compose material3/foundation component entry points under R8's and the files' names: one-line aliases of Components (Text s53/TextBlock/TextRenderer, Card pa4, Button ha4/Buttons/CardHelper, AlertDialog k74, Scaffold na4, ModalBottomSheet wp1, progress wb2/ProgressIndicators, Icon a31/IconViews, Spacer rs/Spacers/SpacerHelper, dividers, Icon DividerHelper.draw, Checkbox ya4, FilterChip Toggles, FAB FabKt, LazyColumn t24, rows ba4, animate*AsState mc/qt2).
@file:Suppress("UNUSED_PARAMETER")
package unnamed

// A `false` enabled flag whose default bit is set is the default (enabled).
private fun on(enabled: Boolean, defaults: Int, bit: Int) = enabled || defaults and bit != 0

/**
 * Only the text and modifier survive, so maxLines, overflow and style do not shorten or restyle
 * the text as Material3's Text would.
 */
object s53 { @JvmStatic fun b(t: String?, m: Any?, color: Long, size: Any?, fs: Long, w: Any?, ff: Any?, ls: Long, al: Any?, lh: Long, ov: Int, wrap: Boolean, max: Int, min: Int, st: Any?, c: Composer, x: Int, y: Int, z: Int) = Components.text(c, t, m) }
object TextBlock {
    @JvmStatic fun show(t: String?, m: Any?, color: Long, size: Any?, fs: Long, w: Any?, ff: Any?, ls: Long, al: Any?, lh: Long, ov: Int, wrap: Boolean, max: Int, min: Int, st: Any?, c: Composer, x: Int, y: Int, z: Int) = Components.text(c, t, m)
    @JvmStatic fun text(t: String?, m: Any?, color: Long, size: Any?, fs: Long, w: Any?, ff: Any?, ls: Long, al: Any?, lh: Long, ov: Int, wrap: Boolean, max: Int, min: Int, st: Any?, c: Composer, x: Int, y: Int, z: Int) = Components.text(c, t, m)
    @JvmStatic fun b(t: String?, m: Any?, color: Long, size: Any?, fs: Long, w: Any?, ff: Any?, ls: Long, al: Any?, lh: Long, ov: Int, wrap: Boolean, max: Int, min: Int, st: Any?, c: Composer, x: Int, y: Int, z: Int) = Components.text(c, t, m)
}
object TextRenderer { @JvmStatic fun text(t: String?, m: Any?, color: Long, size: Any?, fs: Long, w: Any?, ff: Any?, ls: Long, al: Any?, lh: Long, ov: Int, wrap: Boolean, max: Int, min: Int, st: Any?, c: Composer, x: Int, y: Int, z: Int) = Components.text(c, t, m) }

object pa4 {
    @JvmStatic fun b(m: Any?, shape: Any?, colors: Any?, elevation: Any?, border: Any?, content: Any?, c: Composer, x: Int, d: Int) = Components.layout(c, m, content)
    // The `false` sits in a dropped slot: the card is always clickable.
    @JvmStatic fun a(onClick: Any?, m: Any?, enabled: Boolean, shape: Any?, colors: Any?, border: Any?, content: Any?, c: Composer, x: Int) = Components.button(c, onClick, m, true, content)
    /**
     * The scale is ignored and the modifier comes back unchanged, while Compose's Modifier.scale
     * adds a scaling layer.
     */
    @JvmStatic fun c(m: eq1?, scale: Float) = m // Modifier.scale
}
object ha4 {
    @JvmStatic fun a(onClick: Any?, m: Any?, enabled: Boolean, shape: Any?, colors: Any?, el: Any?, border: Any?, pad: Any?, content: Any?, c: Composer, x: Int, d: Int) = Components.button(c, onClick, m, on(enabled, d, 4), content)
    @JvmStatic fun b(onClick: Any?, m: Any?, enabled: Boolean, shape: Any?, colors: Any?, border: Any?, pad: Any?, content: Any?, c: Composer, x: Int) = Components.button(c, onClick, m, enabled, content)
}
object Buttons {
    @JvmStatic fun button(onClick: Any?, m: Any?, enabled: Boolean, shape: Any?, colors: Any?, el: Any?, border: Any?, pad: Any?, content: Any?, c: Composer, x: Int, d: Int) = ha4.a(onClick, m, enabled, shape, colors, el, border, pad, content, c, x, d)
    @JvmStatic fun filledButton(onClick: Any?, m: Any?, enabled: Boolean, shape: Any?, colors: Any?, el: Any?, border: Any?, pad: Any?, content: Any?, c: Composer, x: Int, d: Int) = ha4.a(onClick, m, enabled, shape, colors, el, border, pad, content, c, x, d)
    @JvmStatic fun outlinedButton(onClick: Any?, m: Any?, enabled: Boolean, shape: Any?, colors: Any?, border: Any?, pad: Any?, content: Any?, c: Composer, x: Int, d: Int) = Components.button(c, onClick, m, on(enabled, d, 4), content)
}
object CardHelper {
    @JvmStatic fun button(onClick: Any?, m: Any?, enabled: Boolean, shape: Any?, colors: Any?, el: Any?, border: Any?, pad: Any?, content: Any?, c: Composer, x: Int, d: Int) = ha4.a(onClick, m, enabled, shape, colors, el, border, pad, content, c, x, d)
    @JvmStatic fun outlinedButton(onClick: Any?, m: Any?, enabled: Boolean, shape: Any?, colors: Any?, border: Any?, pad: Any?, content: Any?, c: Composer, x: Int, d: Int) = Buttons.outlinedButton(onClick, m, enabled, shape, colors, border, pad, content, c, x, d)
}
object FabKt { @JvmStatic fun Fab(x: Int, c: Composer, onClick: Any?, content: Any?, m: Any?, shape: Any?, colors: Any?, flag: Boolean) = Components.button(c, onClick, m, true, content) }
object Toggles { @JvmStatic fun toggle(selected: Boolean, onClick: Any?, label: Any?, m: Any?, enabled: Boolean, icon: Any?, colors: Any?, el: Any?, border: Any?, c: Composer, x: Int, d: Int) = Components.button(c, onClick, m, on(enabled, d, 16), label, if (selected) "[x]" else "[ ]") }
/**
 * The enabled flag and modifier are dropped, so this checkbox always takes a click, while
 * Material3's Checkbox ignores taps when disabled.
 */
object ya4 { @JvmStatic fun a(checked: Boolean, onChange: Any?, enabled: Boolean, colors: Any?, c: Composer, x: Int) = Components.toggle(c, checked, onChange, null, true, false) }

object k74 { @JvmStatic fun a(onDismiss: Any?, confirm: Any?, m: Any?, dismiss: Any?, icon: Any?, title: Any?, text: Any?, shape: Any?, c1: Long, c2: Long, c3: Long, c4: Long, props: Any?, c: Composer, x: Int, y: Int, z: Int) = Components.dialog(c, m, confirm, dismiss, icon, title, text, onDismiss) }
/**
 * The snackbar host and FAB position are never used, while Material3's Scaffold composes the
 * snackbar host.
 */
object na4 { @JvmStatic fun b(m: Any?, topBar: Any?, bottomBar: Any?, snackbar: Any?, fab: Any?, fabPos: Int, c1: Long, c2: Long, insets: Any?, content: Any?, c: Composer, x: Int) = Components.scaffold(c, m, topBar, bottomBar, fab, content) }
class zs2 // SheetState: a sheet is shown while composed
object wp1 {
    /**
     * Each call returns a new state object that is not remembered across passes, unlike
     * rememberModalBottomSheetState, which keeps its state.
     */
    @JvmStatic fun f(c: Composer, x: Int, d: Int) = zs2()
    @JvmStatic fun a(onDismiss: Any?, m: Any?, state: zs2?, maxWidth: Float, gestures: Boolean, shape: Any?, c1: Long, c2: Long, c3: Long, drag: Any?, insets: Any?, props: Any?, content: Any?, c: Composer, x: Int) = Components.sheet(c, m, content, onDismiss)
}

object wb2 {
    @JvmStatic fun a(m: Any?, color: Long, stroke: Float, track: Long, cap: Int, gap: Float, c: Composer, x: Int, d: Int) = Components.layout(c, m)
    @JvmStatic fun b(progress: Any?, m: Any?, color: Long, track: Long, cap: Int, gap: Float, stop: Any?, c: Composer, x: Int) = Components.layout(c, m)
}
object ProgressIndicators { @JvmStatic fun circular(m: Any?, color: Long, stroke: Float, track: Long, cap: Int, gap: Float, c: Composer, x: Int, d: Int) = wb2.a(m, color, stroke, track, cap, gap, c, x, d) }
object a31 { @JvmStatic fun a(icon: Any?, description: String?, m: Any?, tint: Long, c: Composer, x: Int, d: Int) = Components.icon(c, description, m) }
object IconViews { @JvmStatic fun icon(icon: Any?, description: String?, m: Any?, tint: Long, c: Composer, x: Int, d: Int) = Components.icon(c, description, m) }
object rs { @JvmStatic fun a(c: Composer, m: Any?) = Components.layout(c, m) }
object Spacers { @JvmStatic fun spacer(c: Composer, m: Any?) = Components.layout(c, m) }
object SpacerHelper { @JvmStatic fun spacer(c: Composer, m: Any?) = Components.layout(c, m) }
object cq3 { @JvmStatic fun a(m: Any?, thickness: Float, color: Long, c: Composer, x: Int, d: Int) = Components.layout(c, m) }
object Dividers { @JvmStatic fun divider(m: Any?, thickness: Float, color: Long, c: Composer, x: Int, d: Int) = Components.layout(c, m) }
object DividerHelper { @JvmStatic fun draw(icon: Any?, description: String?, m: Any?, tint: Long, c: Composer, x: Int, d: Int) = Components.icon(c, description, m) } // an Icon, despite the name
/**
 * The list state and reverse flag are ignored, so items keep their order even where LazyColumn's
 * reverseLayout would flip them.
 */
object t24 { @JvmStatic fun a(x: Int, d: Int, state: Any?, pad: Any?, arr: Any?, c: Composer, al: Any?, content: Any?, fling: Any?, m: Any?, o: Any?, reverse: Boolean) = Components.lazyList(c, m, content) }
object ba4 { @JvmStatic fun a(m: Any?, space: Any?, content: Any?, c: Composer, x: Int, d: Int) = Components.layout(c, m, content) }

object mc { @JvmStatic fun a(target: Float, spec: Any?, label: String?, c: Composer, x: Int, d: Int): bx2 = Components.target(target) }
object qt2 { @JvmStatic fun a(target: Long, spec: Any?, c: Composer, x: Int, d: Int): bx2 = Components.target(m00(target)) }
