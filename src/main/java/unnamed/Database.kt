package unnamed

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import java.io.File

/** The app's preferences DataStore: one instance per files folder, so one per process in the app. */
object Database {
    private val stores = HashMap<File, DataStore<Preferences>>()

    @JvmStatic
    @Synchronized
    fun get(context: Context): DataStore<Preferences> =
        stores.getOrPut(context.filesDir) {
            PreferenceDataStoreFactory.create { File(context.filesDir, "datastore/settings.preferences_pb") }
        }
}
