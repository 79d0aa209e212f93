// Stand-ins for the Hilt and Dagger runtime pieces: providers, the activity component manager, the
// retained component ViewModel, entry points and the ViewModel factory that builds injected ViewModels.
package unnamed

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

interface ComponentHolder {
    fun componentInstance(): Any
}

// javax.inject.Provider
fun interface ServiceProvider {
    fun get(): Any?
}

// dagger.internal.DoubleCheck: the wrapped provider runs once.
class DoubleCheck(private val provider: ServiceProvider) : ServiceProvider {
    private val value by lazy { provider.get() }
    override fun get() = value
}

// dagger.internal.Preconditions.checkNotNullFromProvides.
object ProvidedValues {
    @JvmStatic fun checkNotNull(value: Any?) = value ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
}

// Hilt's ApplicationContextModule.
class AppModule(@JvmField val context: Context)

interface FactoryEntryPoint

object EntryPointLookup {
    /**
     * An owner that is not a ComponentHolder is cast as it is, so a wrong one fails with
     * ClassCastException, unlike Hilt's EntryPoints, which throws IllegalStateException.
     */
    @JvmStatic fun <T> get(entryPoint: Class<T>, owner: Any): T =
        entryPoint.cast(if (owner is ComponentHolder) owner.componentInstance() else owner)
}

object Preconditions {
    @JvmStatic fun fail(message: String): Nothing = throw IllegalStateException(message)
    @JvmStatic fun j(): Nothing = throw IllegalStateException("unreachable") // after a call that returns Nothing
    @JvmStatic fun k(message: String): Nothing = throw IllegalArgumentException(message)
    @JvmStatic fun l(message: String, value: Any?): Nothing = fail(message + value)
}

class SavedStateHolder(@JvmField val componentActivity: Boolean) {
    @JvmField var extras: ViewModelExtras? = null
}

// Lives in the activity's ViewModel store, so it survives configuration changes.
class RetainedComponentViewModel(@JvmField val stateHolder: SavedStateHolder) : ViewModel()

class RetainedComponentManager(activity: CompatActivity) {
    @JvmField val storeOwner: ViewModelStoreOwner = activity
    @JvmField val context: Context = activity

    companion object {
        @JvmStatic fun createProvider(storeOwner: ViewModelStoreOwner, context: Context) =
            ViewModelProvider.create(storeOwner, object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T =
                    RetainedComponentViewModel(SavedStateHolder(context is CompatActivity)) as T
            })
    }
}

class ComponentManager(@JvmField val activity: CompatActivity) {
    @JvmField val retainedManager = RetainedComponentManager(activity)
    @JvmField var stateHolder: SavedStateHolder? = null
    private val component by lazy {
        val retained = RetainedComponentManager.createProvider(retainedManager.storeOwner, retainedManager.context)
            .get(RetainedComponentViewModel::class)
        ActivityComponentImpl((activity.application as ComponentHolder).componentInstance() as DependencyContainer, retained)
    }

    fun component(): Any = component
}

// The class names of the ViewModels the DI builds.
class KeySet(private val names: Set<String>) {
    fun contains(name: String) = name in names
}

class InjectingViewModelFactory(
    private val keys: KeySet, private val delegate: ViewModelProvider.Factory, private val builder: ViewModelComponentBuilder,
) : ViewModelFactory {
    /**
     * Keyed ViewModels are built from their class name alone and the extras are ignored, unlike
     * Hilt's factory, which makes a SavedStateHandle from them.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T =
        if (keys.contains(modelClass.java.name)) builder.create(modelClass.java.name) as T
        else delegate.create(modelClass, extras)
}
