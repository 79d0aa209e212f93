// Stand-ins for lifecycle-viewmodel(-compose) and hilt-navigation-compose under R8's names, over the real lifecycle classes: ViewModelStoreOwner (zh3, with HasDefaultViewModelProviderFactory wz0), ViewModelStore (yh3), ViewModelProvider.Factory (wh3; HiltViewModelFactory l01), CreationExtras (z90, x90.b), ViewModelProvider (vh2, dy1.f), ViewModel (sh3), LocalViewModelStoreOwner.current (fi1), createHiltViewModelFactory (if3), the outlined viewModel() body (sz3.G).
package unnamed

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

open class sh3 : ViewModel() // a ViewModel that resolveViewModel hands back must extend this
class yh3(@JvmField val store: ViewModelStore)
open class wh3(@JvmField val factory: ViewModelProvider.Factory)
class l01(factory: ViewModelProvider.Factory) : wh3(factory)
class z90(@JvmField val extras: CreationExtras)
object x90 { @JvmField val b = z90(CreationExtras.Empty) }

interface zh3 { fun getViewModelStore(): yh3 }
interface wz0 {
    fun getDefaultViewModelCreationExtras(): z90
    fun getDefaultViewModelProviderFactory(): wh3
}
// The owner the host provides (the activity), seen under both names.
class OwnerRef(@JvmField val owner: ViewModelStoreOwner) : zh3, wz0 {
    private val defaults get() = owner as HasDefaultViewModelProviderFactory
    override fun getViewModelStore() = yh3(owner.viewModelStore)
    override fun getDefaultViewModelCreationExtras() = z90(defaults.defaultViewModelCreationExtras)
    override fun getDefaultViewModelProviderFactory() = l01(defaults.defaultViewModelProviderFactory)
}

class vh2(store: yh3, factory: wh3, extras: z90) {
    private val provider = ViewModelProvider.create(store.store, factory.factory, extras.extras)
    fun get(type: bz) = provider[type.jClass.kotlin as kotlin.reflect.KClass<ViewModel>]
    fun u(type: bz) = get(type) as sh3
}
/**
 * The factory argument and the defaults mask are ignored, and the provider always uses the owner's
 * default factory and extras. ViewModelProvider uses a factory when one is given.
 */
object dy1 { @JvmStatic fun f(owner: zh3, factory: Any?, defaults: Int) = (owner as OwnerRef).run { vh2(getViewModelStore(), getDefaultViewModelProviderFactory(), getDefaultViewModelCreationExtras()) } }

object fi1 { @JvmStatic fun a(c: Composer) = (c.consume(Locals.VIEW_MODEL_STORE_OWNER) as? ViewModelStoreOwner)?.let(::OwnerRef) }
object if3 { @JvmStatic fun a(owner: zh3, c: Composer) = (owner as wz0).getDefaultViewModelProviderFactory() as l01 }
object sz3 { @JvmStatic fun G(type: bz, owner: zh3, factory: wh3, extras: z90, c: Composer) = vh2(owner.getViewModelStore(), factory, extras).get(type) }
