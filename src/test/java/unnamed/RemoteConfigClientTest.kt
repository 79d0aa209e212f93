/*
 * Checks RemoteConfigClient's reads from the preferences store, writing values straight into that
 * store through Database. This shows each getter's defaults and its use of the stored keys apart
 * from the code that normally writes them.
 */
package unnamed

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// Each test gets a new app with its own files folder, so Database hands out a fresh store.
@RunWith(RobolectricTestRunner::class)
class RemoteConfigClientTest {
    private val context = RuntimeEnvironment.getApplication()
    private val client = RemoteConfigClient(context)

    /**
     * Writes keys directly, bypassing the client's own setters.
     */
    private suspend fun store(block: (MutablePreferences) -> Unit) {
        Database.get(context).edit { block(it) }
    }

    // Interval

    @Test fun intervalDefaults() = runBlocking {
        // With nothing stored, start is 0 and length is 43,200,000 ms, which is twelve hours.
        assertEquals(0L to 43_200_000L, client.fetchIntervalPair())
    }

    @Test fun intervalStored() = runBlocking {
        store { it[PreferenceKeys.INTERVAL_START] = 5L; it[PreferenceKeys.INTERVAL_LENGTH] = 60L }
        assertEquals(5L to 60L, client.fetchIntervalPair())
    }

    // Enabled flag

    @Test fun enabledWithoutUserId() = runBlocking {
        // No stored user id means the flag is on by default.
        assertTrue(client.fetchEnabledFlag())
    }

    @Test fun disabledOnceUserIdStored() = runBlocking {
        store { it[PreferenceKeys.USER_ID] = "u1" }
        // A stored user id turns the default off.
        assertFalse(client.fetchEnabledFlag())
    }

    @Test fun storedEnabledWins() = runBlocking {
        store { it[PreferenceKeys.USER_ID] = "u1" }
        // A flag set through the client wins over the user id rule.
        client.storeGlobalFlag(true)
        assertTrue(client.fetchEnabledFlag())
    }

    // Hashed codes

    @Test fun keyCode() = runBlocking {
        assertFalse(client.fetchCodeForKey("1234"))
        client.storeFlag("1234", true)
        assertTrue(client.fetchCodeForKey("1234"))
        // Only the stored key matches: 4321 has the same digits in another order.
        assertFalse(client.fetchCodeForKey("4321"))
    }

    // Session info

    @Test fun sessionNeedsId() = runBlocking {
        store { it[PreferenceKeys.SESSION_NAME] = "n"; it[PreferenceKeys.SESSION_TIME] = 9L }
        // A name and a time without an id count as no session.
        assertNull(client.fetchSessionInfo())
    }

    @Test fun sessionNameAndTimeOptional() = runBlocking {
        store { it[PreferenceKeys.SESSION_ID] = 7L }
        val bare = client.fetchSessionInfo()!!
        assertEquals(7L, bare.id)
        assertNull(bare.name)
        // A missing time reads as 0 and a missing name as null.
        assertEquals(0L, bare.createdAt)
        store { it[PreferenceKeys.SESSION_NAME] = "n"; it[PreferenceKeys.SESSION_TIME] = 9L }
        val full = client.fetchSessionInfo()!!
        assertEquals("n", full.name)
        assertEquals(9L, full.createdAt)
    }
}
