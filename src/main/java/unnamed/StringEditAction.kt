/*
 * Serves as a DataStore edit block: it overwrites the promo banner preference with the text
 * captured at construction, so every run stores that same value.
 */
package unnamed

import androidx.datastore.preferences.core.MutablePreferences
import kotlin.coroutines.Continuation

/** Stores the promo banner text as given. */
class StringEditAction(private val text: String, completion: Continuation<*>?, kind: Int) :
    suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs[PreferenceKeys.PROMO_BANNER] = text
    }
}
