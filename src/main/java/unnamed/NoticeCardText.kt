/*
 * A single-text card whose string depends only on id: 2 gives the connection help, and any other
 * id gives the app-filter warning.
 */
package unnamed

import com.dordebex.app.R

// Merged card contents: the connection-problem notice (id 2), the empty-whitelist warning (id 0).
class NoticeCardText(id: Int, color: Long) : ScopedContent({
    Components.text(it, StringResources.stringResource(if (id == 2) R.string.connection_help else R.string.app_filter_empty_warning, it), null)
})
