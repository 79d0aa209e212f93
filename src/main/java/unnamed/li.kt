package unnamed

import com.dordebex.app.R

// Merged card contents: the connection-problem notice (id 2).
class li(id: Int, color: Long) : ScopedContent({ Components.text(it, lp3.b(R.string.connection_help, it), null) })
