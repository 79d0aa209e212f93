// Stand-ins for the lifecycle and saved-state view-tree lookups (ViewTreeLifecycleOwner.get,
// ViewTreeViewModelStoreOwner.get, ViewTreeSavedStateRegistryOwner.get): the owner tagged on the
// view or its nearest ancestor.
package unnamed

import android.view.View
import com.dordebex.app.R

private fun findTag(view: View, id: Int): Any? {
    var v: View? = view
    while (v != null) {
        v.getTag(id)?.let { return it }
        v = v.parent as? View
    }
    return null
}

object LifecycleOwners {
    @JvmStatic fun find(view: View) = findTag(view, R.id.view_tree_lifecycle_owner)
}

// The app's InterceptorHolder extends it: R8 merged the two.
open class StoreOwners {
    companion object { @JvmStatic fun findStoreOwner(view: View) = findTag(view, R.id.view_tree_view_model_store_owner) }
}

object SavedStateOwners {
    @JvmStatic fun find(view: View) = findTag(view, R.id.view_tree_saved_state_registry_owner)
}
