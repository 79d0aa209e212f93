// Stand-in for androidx.lifecycle.viewmodel.CreationExtras under the app's name (Java: the base
// constructor is internal to Kotlin callers).
package unnamed;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class ViewModelExtras extends CreationExtras {
    @Override
    @SuppressWarnings("unchecked")
    public <T> T get(CreationExtras.Key<T> key) {
        return (T) getMap$lifecycle_viewmodel().get(key);
    }
}
