// Stand-in for androidx.activity.ComponentActivity with the AppCompatActivity layer: context-available
// listeners, the saved-state registry, the ViewModel store and the default ViewModel factory.
package unnamed

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

open class CompatActivity : Activity(), ViewModelStoreOwner, HasDefaultViewModelProviderFactory {
    private val contextListeners = ArrayList<(Context) -> Unit>()
    private var store: ViewModelStore? = null
    val savedStateRegistry = SavedStateRegistry()

    fun addOnContextAvailableListener(listener: (Context) -> Unit) {
        contextListeners += listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Listeners run before the framework's onCreate, as in ComponentActivity.
        savedStateRegistry.restored = savedInstanceState
        contextListeners.forEach { it(this) }
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        savedStateRegistry.save(outState)
    }

    // The store outlives a configuration change through the non-configuration instance.
    override val viewModelStore: ViewModelStore
        get() = store ?: (lastNonConfigurationInstance as? ViewModelStore ?: ViewModelStore()).also { store = it }

    override fun onRetainNonConfigurationInstance(): Any? = store

    // The content's result launchers (bm1), by request code.
    val launchers = ArrayList<bm1>()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        // The result Intent is dropped here, while ComponentActivity's result registry hands it to
        // the callback with the result code.
        launchers.getOrNull(requestCode)?.result(resultCode, false)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Only the first grant decides, and the permission names are ignored, while the androidx
        // permission contracts report on each requested permission.
        launchers.getOrNull(requestCode)?.result(0, grantResults.firstOrNull() == android.content.pm.PackageManager.PERMISSION_GRANTED)
    }

    // The OnBackPressedDispatcher's part: the content's back callbacks first, else the framework's (finish).
    @Deprecated("as in ComponentActivity")
    override fun onBackPressed() {
        if ((findViewById<android.view.ViewGroup>(android.R.id.content)?.getChildAt(0) as? ComposeHostView)?.back() != true) super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (!isChangingConfigurations) store?.clear()
    }

    override val defaultViewModelProviderFactory: ViewModelFactory
        get() = object : ViewModelFactory {
            // Only a no-argument constructor works here, and a ViewModel without one throws, while
            // ComponentActivity's default SavedStateViewModelFactory can also supply an
            // Application or a SavedStateHandle.
            override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T =
                modelClass.java.getDeclaredConstructor().newInstance()
        }

    override val defaultViewModelCreationExtras: ViewModelExtras
        get() = ViewModelExtras()
}

// androidx.savedstate.SavedStateRegistry: providers write their bundles on save; a key's restored
// bundle can be consumed once.
class SavedStateRegistry {
    fun interface SavedStateProvider {
        fun saveState(): Bundle
    }

    private val providers = LinkedHashMap<String, SavedStateProvider>()
    var restored: Bundle? = null

    fun registerSavedStateProvider(key: String, provider: SavedStateProvider) {
        // A second provider under a key already held silently replaces the first here, while
        // androidx's SavedStateRegistry throws IllegalArgumentException for a duplicate key.
        providers[key] = provider
    }

    fun consumeRestoredStateForKey(key: String): Bundle? =
        restored?.getBundle(key)?.also { restored?.remove(key) }

    /**
     * Restored bundles that no provider consumed are not written back here, while the androidx
     * registry carries them over into the next save.
     */
    fun save(outState: Bundle) = providers.forEach { (key, provider) -> outState.putBundle(key, provider.saveState()) }
}

// AppCompat's delegate state; the stand-in delegate keeps none.
class CompatStateProvider(val activity: Activity) : SavedStateRegistry.SavedStateProvider {
    override fun saveState() = Bundle()
}

// androidx.lifecycle.ViewModelProvider.Factory under the app's name.
interface ViewModelFactory : ViewModelProvider.Factory
