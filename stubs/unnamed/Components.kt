// Stand-in for Compose material3/foundation components (Text, Button, Card, Box/Row/Column, Icon, dialogs, sheets, Scaffold, toggles, LazyColumn, AnimatedVisibility): each written once here; the names the files call are one-line aliases of these.
package unnamed

@Suppress("UNCHECKED_CAST")
object Components {
    // Invokes a content lambda with the composer: (composer, changed), or (scope, composer, changed) for a scoped one;
    // the scope (ColumnScope, RowScope, BoxScope...) is the composer itself unless one is given: ComposeScope stands for them.
    @JvmStatic fun content(c: Composer, content: Any?, scope: Any? = null) {
        val shape = (content as? ComposableBlock)?.block ?: content
        val s = scope ?: c
        // A ComposableBlock is every FunctionN at once, so it is called by its Java overloads, not through a cast.
        if (content is ComposableBlock) { if (shape is Function3<*, *, *, *>) content.invoke(s, c, 0) else content.invoke(c, 0) }
        else if (shape is Function3<*, *, *, *>) (content as (Any?, Any?, Any?) -> Any?)(s, c, 0)
        else if (content != null) (content as (Any?, Any?) -> Any?)(c, 0)
    }

    // A node with text and modifier, its content composed inside it.
    @JvmStatic @JvmOverloads fun node(c: Composer, text: String?, m: Any?, content: Any? = null, scope: Any? = null): LayoutNode =
        ComposeNodes.emit(c, LayoutNode(text, m as? Modifier)) { cc: Any?, _: Any? -> content(cc as Composer, content, scope) }

    @JvmStatic fun text(c: Composer, text: String?, m: Any?) { node(c, text, m) }

    // Box, Row, Column, Surface, a plain Card; a Spacer, Divider or progress indicator is one with no content.
    @JvmStatic @JvmOverloads fun layout(c: Composer, m: Any?, content: Any? = null) { node(c, null, m, content) }

    // Button, OutlinedButton, TextButton, a clickable Card, a chip (text "[x]"/"[ ]" when selected or not): a clickable node around its content, so a tap on the label reaches it.
    @JvmStatic @JvmOverloads fun button(c: Composer, onClick: Any?, m: Any?, enabled: Boolean, content: Any?, text: String? = null) {
        node(c, text, Modifiers.clickable(m as? Modifier, enabled, onClick as () -> Any?), content)
    }

    // An Icon: its contentDescription is its text.
    @JvmStatic fun icon(c: Composer, description: String?, m: Any?) { node(c, description, m) }

    // TextField/OutlinedTextField: a node `label: "value"`; the start command's `type` hands onValueChange the new text.
    @JvmStatic fun textField(c: Composer, value: String, onValueChange: Any?, m: Any?, label: String) { node(c, "$label: \"$value\"", m).input = onValueChange as (Any?) -> Any? }

    // Image: `#image WxH` once the bitmap is there, `#placeholder` until then.
    @JvmStatic fun image(c: Composer, bitmap: android.graphics.Bitmap?, m: Any?) { node(c, bitmap?.let { "${it.width}x${it.height}" }, m).tag = if (bitmap == null) "placeholder" else "image" }

    // Checkbox and Switch show "[x]"/"[ ]", RadioButton "(*)"/"( )"; a click calls onChange(!checked), or onClick(); no callback, no click of its own.
    @JvmStatic fun toggle(c: Composer, checked: Boolean, onChange: Any?, m: Any?, enabled: Boolean, radio: Boolean) {
        val mark = if (radio) (if (checked) "(*)" else "( )") else if (checked) "[x]" else "[ ]"
        val click = when (onChange) {
            null -> m as? Modifier
            is Function1<*, *> -> Modifiers.clickable(m as? Modifier, enabled) { (onChange as (Any?) -> Any?)(!checked) }
            else -> Modifiers.clickable(m as? Modifier, enabled, onChange as () -> Any?)
        }
        node(c, mark, click)
    }

    // AlertDialog: shown while composed, as a node tagged "dialog": icon, title, text, then the confirm and dismiss buttons; back dismisses it.
    @JvmStatic fun dialog(c: Composer, m: Any?, confirm: Any?, dismiss: Any?, icon: Any?, title: Any?, text: Any?, onDismiss: Any?) {
        // A tap outside never calls onDismiss here, while Material3's AlertDialog is dismissed by
        // one by default.
        backHandler(onDismiss)
        node(c, null, m, { cc: Any?, _: Any? -> for (part in listOf(icon, title, text, confirm, dismiss)) content(cc as Composer, part) }).tag = "dialog"
    }

    // ModalBottomSheet: shown while composed, as a node tagged "sheet" (content is a ColumnScope lambda); back dismisses it.
    @JvmStatic fun sheet(c: Composer, m: Any?, content: Any?, onDismiss: Any?) { backHandler(onDismiss); node(c, null, m, content).tag = "sheet" }

    // BackHandler: while composed, the system back calls onBack (the newest one composed wins).
    @JvmStatic fun backHandler(onBack: Any?) { if (onBack != null) ComposeHostView.composing?.nextBack?.add(onBack as () -> Any?) }

    // Scaffold: top bar, content (given the padding), bottom bar, floating button.
    @JvmStatic fun scaffold(c: Composer, m: Any?, topBar: Any?, bottomBar: Any?, fab: Any?, content: Any?) {
        node(c, null, m, { cc: Any?, _: Any? ->
            val k = cc as Composer
            // The content gets empty padding, while Material3's Scaffold passes padding that makes
            // room for the top and bottom bars.
            content(k, topBar); content(k, content, h22()); content(k, bottomBar); content(k, fab)
        })
    }

    // LazyColumn/LazyRow: the list's content registers its intervals, then every item is composed, in order.
    @JvmStatic fun lazyList(c: Composer, m: Any?, content: Any?) {
        val scope = ItemListScope()
        (content as (Any?) -> Any?)(scope)
        node(c, null, m, { cc: Any?, _: Any? ->
            for ((size, entry) in scope.intervals.entries) for (i in 0 until size) {
                cc as Composer
                // Items are grouped by interval and index, not by the interval's key, so
                // remembered state follows position when items move, unlike a keyed LazyColumn.
                cc.startGroup(entry.hashCode() xor i)
                val item = entry.item
                if (item is ComposableBlock) item.invoke(cc, i, cc, 0) else (item as (Any?, Any?, Any?, Any?) -> Any?)(cc, i, cc, 0)
                cc.endGroup()
            }
        })
    }

    // AnimatedVisibility at its target: the content, in a node, only while visible.
    @JvmStatic fun animatedVisibility(c: Composer, visible: Boolean, m: Any?, content: Any?) { if (visible) node(c, null, m, content) }

    // animate*AsState: no animation, the state holds the target.
    @JvmStatic fun target(value: Any?): SnapshotState = SnapshotState(value)
}

// LazyListIntervalContent, its interval list (MutableIntervalList) and one interval (LazyListInterval).
class ItemListScope { @JvmField val intervals = IntervalList() }
class IntervalList { val entries = ArrayList<Pair<Int, IntervalEntry>>(); fun addInterval(size: Int, value: IntervalEntry) { entries += size to value } }
class IntervalEntry(@JvmField val key: Any?, @JvmField val type: Any?, @JvmField val item: Any?, id: Int)
