package unnamed

import android.content.Context

// Plain SharedPreferences settings: the session tokens and cached profile routes.
class KeyValueStore(context: Context) {
    private val prefs = context.getSharedPreferences("dordebex_prefs", Context.MODE_PRIVATE)

    fun get(key: String): String? = prefs.getString(key, null)
    fun put(key: String, value: String?) = prefs.edit().putString(key, value).apply()
}
