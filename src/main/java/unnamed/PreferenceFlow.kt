/*
 * Maps each DataStore snapshot to one key's value, which is null while unset; it emits on every
 * snapshot, even when this key's value is unchanged.
 */
package unnamed

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** One stored value as a flow: kinds 3..9 are the single-value keys in key order. */
class PreferenceFlow(data: Flow<Preferences>, kind: Int) : Flow<Any?> by data.map({ it[keyOf(kind)] }) {
    companion object {
        /**
         * Kind 9, and any kind outside 3 to 8, falls through to ENABLED.
         */
        private fun keyOf(kind: Int): Preferences.Key<*> = when (kind) {
            3 -> PreferenceKeys.MIN_VERSION
            4 -> PreferenceKeys.TIMEOUT
            5 -> PreferenceKeys.RETRY_COUNT
            6 -> PreferenceKeys.FEATURE_TOGGLE
            7 -> PreferenceKeys.USER_ID
            8 -> PreferenceKeys.LABEL
            else -> PreferenceKeys.ENABLED
        }
    }
}
