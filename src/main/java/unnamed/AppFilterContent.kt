/*
 * Builds the app filter screen's pieces as function classes that the components call back.
 * ScreenUpdate shows an optional warning, then StatusCard, and turns StatusCard's untyped
 * callbacks into ServerSyncTask calls. FilterCardContent lays out the mode selector, search field,
 * checked count and the two buttons, while ModeButtonsContent draws one button per mode. For the
 * list, AppListContent delegates to ItemsContentFunction, UserSort, ItemKeyFunction and
 * ItemTypeFunction supply keys and content types, and ItemContentRenderer draws one row by index.
 */
package unnamed

import com.dordebex.app.R

/**
 * Shows the text of a string resource looked up in the current composition.
 */
internal fun label(c: Composer, id: Int) = Components.text(c, StringResources.stringResource(id, c), null)
/**
 * Adapts a Composer function to the two-argument content shape, ignoring the second argument.
 */
private fun content(f: (Composer) -> Unit) = { cc: Any?, _: Any? -> f(cc as Composer) }

// The app filter screen's content: the empty-whitelist warning, then the card and the app list (StatusCard).
class ScreenUpdate(private val vm: ServerSyncTask, private val loader: NotificationHelper, private val ui: MutableState, private val extra: MutableState, id: Int) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(padding: Any?, c: Any?, changed: Any?): Any? {
        val k = c as Composer
        (extra.value as String?)?.let { Components.text(k, it, null) }
        // Each callback casts its argument: a mode to FilterMode, a query or package name to
        // String.
        AppComposablesKt.StatusCard(ui.value as AppFilterState, loader, { mode: Any? -> vm.setMode(mode as FilterMode) }, { query: Any? -> vm.search(query as String) },
            { packageName: Any? -> vm.toggle(packageName as String) }, { vm.selectAll() }, { vm.clear() }, k, 0)
        return null
    }
}

// The filter card's content: the mode, the search field, how many apps are checked, select all and clear.
class FilterCardContent(
    private val state: AppFilterState, private val onMode: (Any?) -> Any?, fieldColors: x33, accent: Long, private val onQuery: (Any?) -> Any?, switchColors: z03,
    secondary: Long, private val selectAll: () -> Any?, buttonColors: tu, private val clear: () -> Any?,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, c: Any?, changed: Any?): Any? {
        val k = c as Composer
        AppComposablesKt.FilterModeSelector(state.mode, onMode, k, 0)
        Components.textField(k, state.query, onQuery, null, StringResources.stringResource(R.string.app_filter_search, k))
        // The checked package count fills the string's format argument, so 3 checked apps shows 3.
        Components.text(k, StringResources.stringResource(R.string.app_filter_selected, arrayOf<Any>(state.selected.size), k), null)
        Components.button(k, selectAll, null, true, content { label(it, R.string.app_filter_select_all) })
        Components.button(k, clear, null, true, content { label(it, R.string.app_filter_clear) })
        return null
    }
}

// The segmented mode buttons: one per option, checked on the current mode.
class ModeButtonsContent(density: if0, private val labels: List<*>, style: l63, private val options: List<*>, scroll: z53, private val mode: FilterMode, private val onMode: (Any?) -> Any?, colors: en2) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, c: Any?, changed: Any?): Any? {
        // labels and options are parallel by index, so labels must be at least as long as options.
        options.forEachIndexed { i, option ->
            val m = (option as m22).g
            // The current mode's button carries [x] and the rest carry [ ]; a tap sends that
            // option's mode to onMode.
            Components.button(c as Composer, { onMode(m) }, null, true, content { Components.text(it, labels[i] as String, null) }, if (m == mode) "[x]" else "[ ]")
        }
        return null
    }
}

// The app list (LazyColumn content) as its caller types it: ItemsContentFunction.
class AppListContent(state: AppFilterState, loader: NotificationHelper, onToggle: (Any?) -> Any?, colors: ey, title: Long, subtitle: Long) : (Any?) -> Any? {
    /**
     * Wraps onToggle as the KeySelector that ItemsContentFunction takes.
     */
    private val items = ItemsContentFunction(state, loader, object : KeySelector { override fun invoke(p1: Any?) = onToggle(p1) }, colors, title, subtitle)
    override fun invoke(a: Any?): Any? = items.invoke(a)
}

// One app row of the list: checked when its package is in the filter; a tap toggles it.
class ItemContentRenderer(
    private val items: List<*>, private val owner: AppFilterState, private val loader: NotificationHelper, private val onToggle: KeySelector,
    private val colors: ey, private val title: Long, private val subtitle: Long,
) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, index: Any?, c: Any?, changed: Any?): Any? {
        val item = items[index as Int] as StatItem
        // Checked when the row's package is in the selected set; a tap sends that package name to
        // onToggle.
        AppComposablesKt.InfoRow(item, item.packageName in owner.selected, loader, { onToggle(item.packageName) }, colors, title, subtitle, c as Composer, 0)
        return null
    }
}

// items(list, key = { it.packageName }): the key and content-type functions of an index.
class UserSort(id: Int) : (Any?) -> Any? { override fun invoke(p1: Any?): Any? = (p1 as StatItem).packageName }
/**
 * Turns a list index into its row's key; with UserSort that key is the package name, which must be
 * unique within the list.
 */
class ItemKeyFunction(id: Int, private val key: (Any?) -> Any?, private val items: List<*>) : (Any?) -> Any? { override fun invoke(p1: Any?) = key(items[p1 as Int]) }
/**
 * Every row gets a null content type, so all rows share one type.
 */
class ItemTypeFunction(id: Int, private val items: List<*>) : (Any?) -> Any? { override fun invoke(p1: Any?): Any? = null }
