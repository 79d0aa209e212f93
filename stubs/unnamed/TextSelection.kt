// Stand-ins for Compose foundation's text-field selection handle pieces (SelectionHandleHost): TextFieldSelectionManager (SelectionState), text layout results (LayoutCoordinatesHolder .. TextLineLayout), TextRange, drag and offset callbacks, pointerInput, SelectionHandle (HandleRenderer), the restart scope (ScopeUpdate, CursorHandleRestart), CoroutineSingletons (SuspendMarker). These only type that code.
package unnamed

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

enum class SuspendMarker { COROUTINE_SUSPENDED }
interface EventPayload
enum class HandleDirection { Ltr, Rtl }

class TextFieldValue(@JvmField val selection: Long)
abstract class SelectionState(@JvmField val layoutHolder: LayoutCoordinatesHolder?) { abstract fun value(): TextFieldValue }
abstract class LayoutCoordinatesHolder { abstract fun layoutWrapper(): TextLayoutWrapper? }
class TextLayoutWrapper(@JvmField val result: LayoutResult)
class LayoutResult(@JvmField val input: LayoutInput, @JvmField val paragraphs: ParagraphsLayout)
class LayoutInput(@JvmField val annotatedText: AnnotatedString)
class AnnotatedString(@JvmField val text: String)
abstract class ParagraphsLayout(@JvmField val maxLines: Int, @JvmField val lineCount: Int, @JvmField val infos: ArrayList<ParagraphInfo>) {
    abstract fun lineForOffset(offset: Int): Int
    abstract fun lineEnd(line: Int, visibleEnd: Boolean): Int
    abstract fun requireLineIndex(line: Int)
}
class ParagraphInfo(@JvmField val paragraph: AndroidParagraphLayout, @JvmField val startLine: Int)
class AndroidParagraphLayout(@JvmField val layout: TextLineLayout)
interface TextLineLayout {
    fun lineTop(line: Int): Float
    fun lineBottom(line: Int): Float
}

object ParagraphSearch {
    // The paragraph holding the line: the last one starting at or before it.
    @JvmStatic fun findByLine(line: Int, infos: ArrayList<*>) = infos.indexOfLast { (it as ParagraphInfo).startLine <= line }
}

object TextRanges {
    // A packed range has start in the high 32 bits and end in the low 32.
    @JvmStatic fun isCollapsed(range: Long) = (range shr 32).toInt() == range.toInt()
}

interface DragObserver
interface OffsetProvider
class HandlePositionObserver(state: SelectionState, isStartHandle: Boolean) : DragObserver
class HandlePositionProvider(state: SelectionState, isStartHandle: Boolean) : OffsetProvider
class HandlePointerInput(kind: Int, observer: DragObserver) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {} // no pointer events reach the node tree
}
object PointerInputModifiers {
    /**
     * The handler is dropped and the modifier comes back unchanged. The library's pointerInput
     * appends a node that runs the handler on pointer events.
     */
    @JvmStatic fun pointerInput(m: ModifierCompanion, key: Any?, handler: PointerInputEventHandler): Modifier = m
}
object HandleRenderer {
    // SelectionHandle only draws, and the stand-in draws nothing.
    @JvmStatic fun render(position: OffsetProvider, isStartHandle: Boolean, direction: HandleDirection, handlesCrossed: Boolean, minTouchTargetSize: Long, lineHeight: Float, m: Modifier, c: ComposerImpl, changed: Int) {}
}

class ScopeUpdate { @JvmField var updateBlock: ((Any?, Any?) -> Any?)? = null }
class CursorHandleRestart(private val isStartHandle: Boolean, private val direction: HandleDirection, private val state: SelectionState, private val changed: Int) : (Any?, Any?) -> Any? {
    override fun invoke(c: Any?, ignored: Any?): Any? {
        SelectionHandleHost.drawCursorHandle(isStartHandle, direction, state, c as ComposerImpl, changed or 1)
        return Unit
    }
}
