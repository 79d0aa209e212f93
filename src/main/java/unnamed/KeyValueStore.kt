package unnamed

import android.content.Context
import com.dordebex.app.data.local.entity.SessionEntity
import java.util.UUID

// Plain SharedPreferences settings (cached profile routes, the language); the session tokens are kept in the
// encrypted database's session table (sessions), one row for this device.
class KeyValueStore(context: Context, private val sessions: SessionDao) {
    private val prefs = context.getSharedPreferences("dordebex_prefs", Context.MODE_PRIVATE)

    fun get(key: String): String? = prefs.getString(key, null)
    fun put(key: String, value: String?) = prefs.edit().putString(key, value).apply()

    fun session() = sessions.getSession()

    fun saveSession(token: String, refreshToken: String) = sessions.saveSession(
        (session() ?: SessionEntity(UUID.randomUUID().toString(), "AUTHENTICATED", "FREE_TRIAL", false))
            .copy(accessToken = token, refreshToken = refreshToken),
    )
}
