/*
 * Aliases preferences as Setting and names the key that flows compare against.
 */
package unnamed

import androidx.datastore.preferences.core.Preferences

typealias Setting = Preferences

// The preference a flow compares with a given value: the server auto selection remembered.
object SettingKeys {
    val MATCH_KEY = PreferenceKeys.AUTO_SERVER_KEY
}
