// Stand-ins for the library pieces ComposeContentLambda's kinds 1, 2, 3, 7 and 8 name, which only need to compile here:
// navigation's route builder (RouteBuilder, NavigationType, CollectionType, ParamType, the serializer's descriptor),
// a content collector (Content, ContentCollector), animate-as-state pieces (PackedValue, TypeConverter, AnimationDefaults,
// AnimatedValue, AnimationState, StateCollector, AnimatedColorLambda), the font-span typeface resolution of ui-text
// (TypefaceCache, FontSpan, FontFamilyRef, FontStyleValue, FontSynthesisValue, FontLoader, FontResolver, ResolvedTypeface,
// TypefaceTracker, CustomTypefaceSpan) and pointer-input pieces (PointerState, PointerEffect, PointerHandler).
@file:Suppress("UNUSED_PARAMETER")
package unnamed

import android.graphics.Typeface
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

interface Content
class ContentCollector { @JvmField val entries = ArrayList<Any?>(); fun emit(content: Content, c: Composer, changed: Int) {} }
interface RouteDescriptor { fun isElementOptional(index: Int): Boolean }
interface RouteSerializer { fun descriptor(): RouteDescriptor }
/**
 * addQuery drops its name and value, so the path never gains query arguments; navigation's route
 * builder adds each query argument to the route after a "?".
 */
class RouteBuilder(@JvmField val serializer: Any?, @JvmField var path: Any?) { fun addQuery(name: String, value: String) {} }
open class NavigationType
class CollectionType : NavigationType()
enum class ParamType { PATH, QUERY }

class PackedValue(@JvmField val packed: Long)
interface TypeConverter
object AnimationDefaults { @JvmField val CONVERTER = object : TypeConverter {}; @JvmField val THRESHOLD = 0L }
class AnimationState
class AnimatedValue(initial: PackedValue, converter: TypeConverter, threshold: PackedValue, flags: Int) { @JvmField val state = AnimationState() }
/**
 * The effect block returns at once. In animate-as-state this block collects each new target and
 * animates toward it, so no animation runs here.
 */
class StateCollector(state: ValueState, value: AnimatedValue, cont: Any?, id: Int) : SuspendBlock { override fun invoke(a: Any?, b: Any?): Any? = kotlin.Unit }
class AnimatedColorLambda(state: AnimationState, id: Int) : Action { override fun invoke(): Any? = null }

class FontFamilyRef
class FontStyleValue(@JvmField val value: Int)
class FontSynthesisValue(@JvmField val value: Int)
class FontSpan(@JvmField val family: FontFamilyRef?, @JvmField val weight: FontWeightValue?, @JvmField val style: FontStyleValue?, @JvmField val synthesis: FontSynthesisValue?)
open class ResolvedTypeface(@JvmField val value: Any?)
class TypefaceTracker(resolved: ResolvedTypeface, previous: TypefaceTracker?) : ResolvedTypeface(resolved.value)
interface FontResolver { fun resolve(family: FontFamilyRef?, weight: FontWeightValue, style: Int, synthesis: Int): ResolvedTypeface }
class FontLoader(@JvmField val resolver: FontResolver) { @JvmField var tracker: TypefaceTracker? = null }
class TypefaceCache(@JvmField val holder: FontLoader)
class CustomTypefaceSpan(id: Int, typeface: Typeface)

class PointerState
class PointerEffect(id: Int, state: MutableValueState, pointer: PointerState) : Transform { override fun apply(a: Any?): Any? = null }
class PointerHandler(scope: CoroutineScopeRef, state: MutableValueState, pointer: PointerState, onEvent: MutableValueState) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {}
}

// slideInVertically's offset pieces: the initial offset (half the height, from above) and its IntOffset wrapper.
class q1(id: Int) : (Any?) -> Any? { override fun invoke(a: Any?): Any? = -(a as Int) / 2 }
class c5(id: Int, private val offsetY: (Any?) -> Any?) : (Any?) -> Any? { override fun invoke(a: Any?): Any? = offsetY(a) }

// foundation's Canvas: runs the draw lambda once on a recording DrawScope of the given pixel size; the texts it draws
// become the node's text, in drawing order (nothing else is drawn).
object CanvasNode {
    @JvmStatic fun draw(c: Composer, m: Any?, width: Float, height: Float, onDraw: (Any?) -> Any?) {
        val texts = ArrayList<String>()
        val canvas = object : android.graphics.Canvas() {
            override fun drawText(text: String, x: Float, y: Float, paint: android.graphics.Paint) { texts += text }
        }
        onDraw(object : kk0 {
            override fun c() = (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xFFFFFFFFL)
            override fun C(dp: Float) = dp
            override fun H() = object : DrawContext { override fun h() = canvas }
        })
        Components.text(c, texts.joinToString(" "), m)
    }
}
