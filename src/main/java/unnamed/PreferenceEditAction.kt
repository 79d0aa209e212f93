/*
 * A DataStore edit block that removes one group of preference keys picked by idx and leaves every
 * other stored value in place.
 */
package unnamed

import androidx.datastore.preferences.core.MutablePreferences
import kotlin.coroutines.Continuation

/** Clears a group of keys: 1 everything, 3 the interval pair, 5 the flags and stored digests. */
class PreferenceEditAction(kind: Int, completion: Continuation<*>?, private val idx: Int) :
    suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        when (idx) {
            1 -> prefs.clear()
            3 -> {
                prefs.remove(PreferenceKeys.INTERVAL_START)
                prefs.remove(PreferenceKeys.INTERVAL_LENGTH)
            }
            else -> {
                // Any idx other than 1 or 3 lands here, not only 5, so an unexpected idx clears
                // the flags and digests.
                prefs.remove(PreferenceKeys.ENABLED)
                prefs.remove(PreferenceKeys.FEATURE_TOGGLE)
                prefs.remove(PreferenceKeys.KEY_HASH)
                prefs.remove(PreferenceKeys.VALUE_HASH)
            }
        }
    }
}
