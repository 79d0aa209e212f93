// Stand-ins for Compose foundation's text-field selection pieces and the ui-text layout results they read
// (TextFieldSelectionManager, TextLayoutResult, MultiParagraph, TextRange, SelectionHandle, ...), under the names
// SelectionHandleHost uses. The layout is given, not measured; a handle is a node of the stand-in tree.
package unnamed

import androidx.compose.ui.input.pointer.PointerInputEventHandler

// ResolvedTextDirection
enum class HandleDirection { Ltr, Rtl }

// TextFieldValue: selection packs start in the high 32 bits and end in the low 32.
class FieldValue(@JvmField val selection: Long)

class AnnotatedText(@JvmField val text: String)
class LayoutInput(@JvmField val annotatedText: AnnotatedText)

// androidx.compose.ui.text.android.TextLayout: line tops and bottoms in pixels.
class TextLineLayout(private val tops: FloatArray, private val bottoms: FloatArray) {
    fun lineTop(line: Int) = tops[line]
    fun lineBottom(line: Int) = bottoms[line]
}

class AndroidParagraphLayout(@JvmField val layout: TextLineLayout)
class ParagraphInfo(@JvmField val paragraph: AndroidParagraphLayout, @JvmField val startLine: Int)

// MultiParagraph: lineEnds[i] is the offset after line i's last character.
class ParagraphsLayout(
    private val lineEnds: IntArray, @JvmField val maxLines: Int, @JvmField val infos: ArrayList<ParagraphInfo>,
) {
    @JvmField val lineCount = lineEnds.size

    fun lineForOffset(offset: Int) = lineEnds.indexOfFirst { offset < it }.let { if (it < 0) lineCount - 1 else it }
    fun lineEnd(line: Int, visibleEnd: Boolean) = lineEnds[line]
    fun requireLineIndex(line: Int) = require(line in 0 until lineCount) { "lineIndex($line) is out of bounds [0, $lineCount)" }
}

object ParagraphSearch {
    // findParagraphByLineIndex: the last paragraph starting at or before the line.
    @JvmStatic fun findByLine(line: Int, infos: ArrayList<*>) = infos.indexOfLast { (it as ParagraphInfo).startLine <= line }
}

class LayoutResult(@JvmField val input: LayoutInput, @JvmField val paragraphs: ParagraphsLayout)
class TextLayoutWrapper(@JvmField val result: LayoutResult)

// LegacyTextFieldState: the latest text layout, if any.
class LayoutCoordinatesHolder(private val layout: TextLayoutWrapper?) {
    fun layoutWrapper() = layout
}

// TextFieldSelectionManager: the field's value and state.
class SelectionState(private val value: FieldValue, @JvmField val layoutHolder: LayoutCoordinatesHolder?) {
    fun value() = value
}

object TextRanges {
    // TextRange.reversed: the selection runs backwards, so its handles cross.
    @JvmStatic fun isReversed(range: Long) = (range shr 32).toInt() > range.toInt()
}

interface DragObserver
interface OffsetProvider

// manager.handleDragObserver(isStartHandle) and { manager.getHandlePosition(isStartHandle) }
class HandlePositionObserver(@JvmField val state: SelectionState, @JvmField val isStartHandle: Boolean) : DragObserver
class HandlePositionProvider(@JvmField val state: SelectionState, @JvmField val isStartHandle: Boolean) : OffsetProvider

// { detectDownAndDragGesturesWithObserver(observer) }
class HandlePointerInput(kind: Int, @JvmField val observer: DragObserver) : PointerInputEventHandler

class PointerInputModifier(@JvmField val key: Any?, @JvmField val handler: PointerInputEventHandler) : Modifier(true)

object PointerInputModifiers {
    @JvmStatic fun pointerInput(modifier: Modifier, key: Any?, handler: PointerInputEventHandler) =
        modifier.then(PointerInputModifier(key, handler))
}

// A selection handle as the stand-in tree holds it.
class HandleNode(
    @JvmField val position: OffsetProvider, @JvmField val isStartHandle: Boolean, @JvmField val direction: HandleDirection,
    @JvmField val handlesCrossed: Boolean, @JvmField val lineHeight: Float, modifier: Modifier,
) : LayoutNode(null, modifier)

object HandleRenderer {
    @JvmStatic fun render(
        position: OffsetProvider, isStartHandle: Boolean, direction: HandleDirection, handlesCrossed: Boolean,
        minTouchTargetSize: Long, lineHeight: Float, modifier: Modifier, composer: ComposerImpl, changed: Int,
    ) {
        ComposeNodes.emit(composer, HandleNode(position, isStartHandle, direction, handlesCrossed, lineHeight, modifier), null)
    }
}

// RecomposeScopeImpl's update block; the stand-in recomposes whole content and hands out none.
class ScopeUpdate {
    @JvmField var updateBlock: Function2<Any?, Any?, Any?>? = null
}

// The restart lambda: draws the handle again with the caller's arguments.
class CursorHandleRestart(
    private val isStartHandle: Boolean, private val direction: HandleDirection, private val state: SelectionState,
    private val changed: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, ignored: Any?): Any? {
        SelectionHandleHost.drawCursorHandle(isStartHandle, direction, state, composer as ComposerImpl, changed or 1)
        return Unit
    }
}

class EventPayload
