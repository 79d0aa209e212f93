/*
 * The typed DataStore keys the app's settings are stored under; each name string is the stored
 * identity, so renaming one leaves the value saved under the old name unread.
 */
package unnamed

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

object PreferenceKeys {
    val MIN_VERSION = longPreferencesKey("min_version")
    val TIMEOUT = longPreferencesKey("timeout")
    val RETRY_COUNT = intPreferencesKey("retry_count")
    val PROMO_BANNER = stringPreferencesKey("promo_banner")
    val RANGE_VALUE = doublePreferencesKey("range_value")
    val RANGE_TIME = longPreferencesKey("range_time")
    val FEATURE_TOGGLE = booleanPreferencesKey("feature_toggle")
    /**
     * SESSION_ID, SESSION_NAME and SESSION_TIME describe a pending payment:
     * SessionRepository.purchase writes all three, and expire removes them together.
     */
    val SESSION_ID = longPreferencesKey("session_id")
    val SESSION_NAME = stringPreferencesKey("session_name")
    val SESSION_TIME = longPreferencesKey("session_time")
    val USER_ID = stringPreferencesKey("user_id")
    val LABEL = stringPreferencesKey("label")
    /**
     * The interval pair, which PreferenceEditAction removes as one group for idx 3.
     */
    val INTERVAL_START = longPreferencesKey("interval_start")
    val INTERVAL_LENGTH = longPreferencesKey("interval_length")
    /**
     * ENABLED, FEATURE_TOGGLE, KEY_HASH and VALUE_HASH form the group PreferenceEditAction removes
     * for any idx other than 1 or 3.
     */
    val ENABLED = booleanPreferencesKey("enabled")
    val KEY_HASH = stringPreferencesKey("key_hash")
    val VALUE_HASH = stringPreferencesKey("value_hash")
    /**
     * Turned off when the user picks a server from the list by hand.
     */
    val AUTO_SELECT = booleanPreferencesKey("auto_select")
    val AUTO_SERVER_KEY = stringPreferencesKey("auto_server_key")
    val AUTO_SERVER_LABEL = stringPreferencesKey("auto_server_label")
    /**
     * Holds a FilterMode name; ServerRepository reads a missing value as OFF.
     */
    val APP_FILTER_MODE = stringPreferencesKey("app_filter_mode")
}
