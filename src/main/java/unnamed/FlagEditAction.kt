package unnamed

import androidx.datastore.preferences.core.MutablePreferences
import kotlin.coroutines.Continuation

/** Stores the feature toggle together with the digest of its key. */
class FlagEditAction(private val flag: Boolean, private val hash: String, completion: Continuation<*>?) :
    suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs[PreferenceKeys.KEY_HASH] = hash
        prefs[PreferenceKeys.FEATURE_TOGGLE] = flag
    }
}
