// Stand-ins for Material3 bottom-sheet pieces as FractionLambda uses them: Function1 (DeviceInfo), Unit (UnitValue), SheetState (PanelState), AnchoredDraggableState (AnchoredState) and its anchors (DraggableAnchors), GraphicsLayerScope (LayerScope), TransformOrigin (Pivots).
package unnamed

interface DeviceInfo : (Any?) -> Any?
object UnitValue

class PanelState(@JvmField val anchored: AnchoredState)
class AnchoredState(@JvmField var offset: Float?, private val anchors: DraggableAnchors) { fun anchors() = anchors }
class DraggableAnchors(private vararg val positions: Float) {
    /**
     * Empty throws; Compose's minAnchor gives NaN.
     */
    fun minPosition() = positions.min()
}

// size packs the layer's width and height as float bits, height in the low 32.
class LayerScope(@JvmField val size: Long) {
    var scaleY = 1f
    /**
     * Compose starts at TransformOrigin.Center; here (0, 0).
     */
    var transformOrigin = 0L
}

object Pivots {
    @JvmStatic fun pack(pivotX: Float, pivotY: Float) = pivotX.toRawBits().toLong() shl 32 or (pivotY.toRawBits().toLong() and 0xFFFFFFFFL)
}
