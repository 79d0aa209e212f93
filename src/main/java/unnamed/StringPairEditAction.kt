/*
 * Serves as a DataStore edit block that writes hex SHA-256 digests of the captured key and value
 * under two preferences. Both are written in one edit, so DataStore commits them together.
 */
package unnamed

import androidx.datastore.preferences.core.MutablePreferences
import kotlin.coroutines.Continuation

/** Stores the digests of a key and its value, never the plain text. */
class StringPairEditAction(
    private val key: String,
    private val value: String,
    completion: Continuation<*>?,
    kind: Int,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs[PreferenceKeys.KEY_HASH] = RemoteConfigClient.sha256Hex(key)
        prefs[PreferenceKeys.VALUE_HASH] = RemoteConfigClient.sha256Hex(value)
    }
}
