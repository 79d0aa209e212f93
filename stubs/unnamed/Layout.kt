// Stand-ins for Compose foundation-layout and ui pieces under R8's and the files' names: alignments and arrangements (Place: qu, gp3, Alignments, ...), measure policies (zs, ki2, b10, Rows, Columns, ...), size/padding/weight modifiers (ut2, u04, SizeModifierHelper, ModifierHelper, ...), clickable and background (vp3, jp3, Clickables, ...), shapes and borders (bi2, CornerShapes, w94, ...). Nothing is measured or drawn, so most hand back the modifier chain.
@file:Suppress("UNUSED_PARAMETER")
package unnamed

// Every alignment and arrangement is a Place: one type for all the names callers declare.
interface cr
interface dr
interface VerticalAlignment
interface VerticalArrangement
open class Place : cr, dr, VerticalAlignment, VerticalArrangement
class mi(kind: Int, b: Byte) : Place()
class ik(space: Float, align: mi?) : Place()
open class AlignmentValue(kind: Int, b: Byte) : Place()
class ArrangementSpec(kind: Int, b: Byte) : AlignmentValue(kind, b) // the constants' type: it fits every name
class SpacedArrangement(space: Float, align: Place?) : Place()
private fun pl() = ArrangementSpec(0, 0)

object qu { @JvmField val i = pl(); @JvmField val j = pl(); @JvmField val m = pl(); @JvmField val r = pl(); @JvmField val s = pl(); @JvmField val t = pl(); @JvmField val u = pl(); @JvmField val v = pl() }
object gp3 { @JvmField val a = pl(); @JvmField val c_2 = pl() }
object Alignments { @JvmField val START = pl(); @JvmField val CENTER_VERTICALLY = pl(); @JvmField val CENTER_HORIZONTALLY = pl(); @JvmField val BOTTOM = pl(); @JvmField val rowAlignment = pl(); @JvmField val columnAlignment = pl(); @JvmField val centeredRowAlignment = pl() }
object AxisAlignments { @JvmField val START = pl(); @JvmField val CENTER_VERTICALLY = pl() }
object AlignmentConstants { @JvmField val START = pl(); @JvmField val CENTER = pl() }
object Arrangements { @JvmField val TOP = pl(); @JvmField val START = pl(); @JvmField val rowArrangement = pl(); @JvmField val columnArrangement = pl() }

// Measure policies: a layout node's policy, never run here; one class under every name.
interface gn1
interface mi2
interface c10
interface ColumnMeasurePolicy
interface ColumnPolicy
interface RowPolicy
interface RowMeasurePolicy
class Policy : gn1, mi2, c10, ColumnMeasurePolicy, ColumnPolicy, RowPolicy, RowMeasurePolicy
object zs {
    @JvmStatic fun d(alignment: Any?, propagate: Boolean) = Policy()
    @JvmStatic fun a(m: Any?, c: Composer, changed: Int) = Components.layout(c, m) // Box(modifier)
}
object ki2 { @JvmStatic fun a(arrangement: Any?, alignment: Any?, c: Composer, changed: Int) = Policy() }
object b10 { @JvmStatic fun a(arrangement: Any?, alignment: Any?, c: Composer, changed: Int) = Policy() }
object Columns { @JvmStatic fun columnMeasurePolicy(arrangement: Any?, alignment: Any?, c: Composer, changed: Int) = Policy() }
object ColumnLayouts { @JvmStatic fun columnMeasurePolicy(arrangement: Any?, alignment: Any?, c: Composer, changed: Int) = Policy() }
object ColumnPolicies { @JvmStatic fun columnPolicy(arrangement: Any?, alignment: Any?, c: Composer, changed: Int) = Policy() }
object Rows { @JvmStatic fun rowMeasurePolicy(arrangement: Any?, alignment: Any?, c: Composer, changed: Int) = Policy() }
object RowLayouts { @JvmStatic fun rowMeasurePolicy(arrangement: Any?, alignment: Any?, c: Composer, changed: Int) = Policy() }
object RowPolicies { @JvmStatic fun rowPolicy(arrangement: Any?, alignment: Any?, c: Composer, changed: Int) = Policy() }

// Size, padding, weight and alignment take no part in a tree that is never measured.
object ut2 {
    @JvmField val c = br0() // fillMaxSize
    @JvmStatic fun a(m: Any?, minWidth: Float, minHeight: Float) = keep(m)
    @JvmStatic fun b(m: Any?, fraction: Float) = keep(m)
    @JvmStatic fun c(m: Any?, height: Float) = keep(m)
    @JvmStatic fun f(m: Any?, size: Float) = keep(m)
    @JvmStatic fun j(width: Float) = chain(null)
    @JvmStatic fun k(m: Any?, min: Float, max: Float) = keep(m)
}
object u04 {
    @JvmStatic fun h(m: Any?, padding: f22?) = keep(m)
    @JvmStatic fun j(m: Any?, horizontal: Float, vertical: Float) = keep(m)
    @JvmStatic fun k(m: Any?, horizontal: Float, vertical: Float, defaults: Int) = keep(m)
    @JvmStatic fun m(m: Any?, start: Float, top: Float, end: Float, bottom: Float, defaults: Int) = keep(m)
}
object SizeModifierHelper {
    @JvmField val FILL_MAX_SIZE = ut2.c
    @JvmStatic fun fillMaxWidth(m: Any?, fraction: Float) = chain(m)
    @JvmStatic fun fillWidth(m: Any?, fraction: Float) = chain(m)
    @JvmStatic fun height(m: Any?, height: Float) = chain(m)
    @JvmStatic fun size(m: Any?, size: Float) = chain(m)
    @JvmStatic fun width(width: Float) = chain(null)
    @JvmStatic fun ofHeight(height: Float) = chain(null)
    @JvmStatic fun b(m: Any?, fraction: Float) = chain(m)
    @JvmStatic fun c(m: Any?, height: Float) = chain(m)
}
object ModifierHelper {
    @JvmStatic fun padding(m: Any?, all: Float) = chain(m)
    @JvmStatic fun padding(m: Any?, start: Float, top: Float, end: Float, bottom: Float, defaults: Int) = chain(m)
    @JvmStatic fun paddingSymmetric(m: Any?, horizontal: Float, vertical: Float, defaults: Int) = chain(m)
    @JvmStatic fun paddingEdges(m: Any?, start: Float, top: Float, end: Float, bottom: Float, defaults: Int) = chain(m)
    @JvmStatic fun i(m: Any?, all: Float) = chain(m)
    @JvmStatic fun align(m: Any?, scope: Any?) = chain(m)
}

// clickable: enabled is the flag given unless its default bit is set.
private fun click(m: Any?, enabled: Boolean, onClick: Any?) = chain(m, ClickModifier(onClick as () -> Any?, enabled))
object vp3 {
    @JvmStatic fun c(m: Any?, enabled: Boolean, label: String?, onClick: Any?, defaults: Int) = click(m, enabled || defaults and 1 != 0, onClick)
    @JvmStatic fun b(m: Any?, source: Any?, indication: Any?, enabled: Boolean, label: String?, onClick: Any?, defaults: Int) = click(m, enabled || defaults and 4 != 0, onClick)
}
object Clickables { @JvmStatic fun clickable(m: Any?, enabled: Boolean, label: String?, onClick: Any?, defaults: Int) = vp3.c(m, enabled, label, onClick, defaults) }
object ClickableHelper { @JvmStatic fun clickable(m: Any?, enabled: Boolean, label: String?, onClick: Any?, defaults: Int) = vp3.c(m, enabled, label, onClick, defaults) }
object ScrollHelper { @JvmStatic fun clickable(m: Any?, enabled: Boolean, label: String?, onClick: Any?, defaults: Int) = vp3.c(m, enabled, label, onClick, defaults) }
class vr1 // MutableInteractionSource
object db4 { @JvmStatic fun a(m: Any?, shape: Any?) = chain(m) } // clip

// Shapes and borders.
open class ai2(radius: Float) : ButtonShape
class CornerShape(radius: Float) : ai2(radius)
object bi2 {
    @JvmField val a = CornerShape(50f) // CircleShape
    @JvmStatic fun a(radius: Float) = CornerShape(radius)
    @JvmStatic fun b() = CornerShape(28f)
}
object CornerShapes { @JvmStatic fun rounded(radius: Float) = CornerShape(radius) }
object p24 { @JvmField val a = Any() } // RectangleShape
class BorderStroke(width: Float, color: Long) : BorderStrokeHolder, ButtonStroke, SwitchBorder
object w94 { @JvmStatic fun a(width: Float, color: Long) = BorderStroke(width, color) }
object BorderHelper { @JvmStatic fun border(width: Float, color: Long) = BorderStroke(width, color) }
object PointerInputs { @JvmStatic fun pointerInput(m: Any?, key: Any?, handler: Any?) = chain(m) } // no pointer events reach the tree
