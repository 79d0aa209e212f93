/*
 * Reads and writes app settings in the preferences store returned by Database.get(context), which
 * every member here shares. Each fetch method takes one snapshot of the store's data with first(),
 * reads one or a few keys, and falls back to a default or null when a key is absent. Writes go
 * through edit with an action object and suspend until that edit is done. Keys and values handed
 * to the check and flag methods are run through sha256Hex first, so those calls deal in digests
 * rather than the raw strings.
 */
package unnamed

import android.content.Context
import androidx.datastore.preferences.core.edit
import java.security.MessageDigest
import kotlinx.coroutines.flow.first

class RemoteConfigClient(val context: Context) {

    /**
     * All seven PreferenceFlow fields wrap the same data stream and differ only in their integer
     * argument.
     */
    val configSource = PreferenceFlow(Database.get(context).data, 3)
    val configSourceTwo = PreferenceFlow(Database.get(context).data, 4)
    val configSourceThree = PreferenceFlow(Database.get(context).data, 5)
    val configSourceFour = PreferenceFlow(Database.get(context).data, 6)
    val configSourceFive = PreferenceFlow(Database.get(context).data, 7)
    val configSourceSix = PreferenceFlow(Database.get(context).data, 8)

    init {
        Database.get(context).data
    }

    val configSourceSeven = PreferenceFlow(Database.get(context).data, 9)

    /**
     * This one also gets the client itself.
     */
    val configCache = ClientPreferenceFlow(8, Database.get(context).data, this)

    /**
     * The three refresh and fetch calls differ only in the last argument given to
     * PreferenceEditAction.
     */
    suspend fun refreshAll() {
        Database.get(context).edit(PreferenceEditAction(2, null, 1))
    }

    suspend fun refreshAllBlocking() {
        Database.get(context).edit(PreferenceEditAction(2, null, 3))
    }

    suspend fun fetchFlags() {
        Database.get(context).edit(PreferenceEditAction(2, null, 5))
    }

    suspend fun fetchMinVersion(): Long {
        val m = Database.get(context).data.first()
        // A missing key gives 0L.
        return (m[PreferenceKeys.MIN_VERSION] as Long?) ?: 0L
    }

    suspend fun fetchTimeout(): Long {
        val m = Database.get(context).data.first()
        return (m[PreferenceKeys.TIMEOUT] as Long?) ?: 0L
    }

    /**
     * The stored value is returned without a cast, so callers must check its type; null means
     * absent.
     */
    suspend fun fetchRetryCount(): Any? {
        val m = Database.get(context).data.first()
        return m[PreferenceKeys.RETRY_COUNT]
    }

    suspend fun fetchPromoBanner(): Any? {
        val m = Database.get(context).data.first()
        val coded = m[PreferenceKeys.PROMO_BANNER] as String?
        return if (coded != null) {
            // The stored string is wrapped in a TextSequence, mapped, then filtered, and
            // SequenceCollector gathers what comes out as the result.
            SequenceCollector.collect(
                FilteredSequence(
                    MappedSequence(TextSequence(3, coded), MappingFunction(23), 1),
                    true,
                    MappingFunction(24),
                )
            )
        } else {
            null
        }
    }

    suspend fun fetchRange(): Pair<Double, Long>? {
        val m = Database.get(context).data.first()
        // Both parts must be present: if either key is missing, the method returns null instead of
        // a half-filled pair.
        val d = m[PreferenceKeys.RANGE_VALUE] as Double?
        val l = m[PreferenceKeys.RANGE_TIME] as Long?
        return if (d != null && l != null) d to l else null
    }

    suspend fun fetchFeatureToggle(): Any? {
        val m = Database.get(context).data.first()
        return m[PreferenceKeys.FEATURE_TOGGLE]
    }

    suspend fun fetchSessionInfo(): SessionInfo? {
        val m = Database.get(context).data.first()
        // A missing session ID returns null even when name or time are stored, while name and time
        // may each be null in the result.
        val id = m[PreferenceKeys.SESSION_ID] as Long? ?: return null
        return SessionInfo(id, m[PreferenceKeys.SESSION_NAME] as String?, m[PreferenceKeys.SESSION_TIME] as Long?)
    }

    suspend fun fetchUserId(): Any? {
        val m = Database.get(context).data.first()
        return m[PreferenceKeys.USER_ID]
    }

    suspend fun fetchLabel(): Any? {
        val m = Database.get(context).data.first()
        return m[PreferenceKeys.LABEL]
    }

    suspend fun fetchIntervalPair(): Pair<Long, Long> {
        val m = Database.get(context).data.first()
        // The start defaults to 0L and the length to 43_200_000L when not stored.
        val a = (m[PreferenceKeys.INTERVAL_START] as Long?) ?: 0L
        val b = (m[PreferenceKeys.INTERVAL_LENGTH] as Long?) ?: 43_200_000L
        return a to b
    }

    suspend fun fetchEnabledFlag(): Boolean {
        val m = Database.get(context).data.first()
        // A stored flag always wins. Without one, the result is true only when no user ID is
        // stored, so a saved USER_ID with no ENABLED entry gives false.
        return (m[PreferenceKeys.ENABLED] as Boolean?) ?: (m[PreferenceKeys.USER_ID] == null)
    }

    suspend fun fetchCodeForKey(userKey: String): Boolean {
        val m = Database.get(context).data.first()
        // Only digests are compared. An absent hash never equals a digest string, so it gives
        // false.
        return m[PreferenceKeys.KEY_HASH] == sha256Hex(userKey)
    }

    suspend fun fetchCodeForValue(userValue: String): Boolean {
        val m = Database.get(context).data.first()
        return m[PreferenceKeys.VALUE_HASH] == sha256Hex(userValue)
    }

    suspend fun storeValue(key: String, value: String) {
        Database.get(context).edit(StringPairEditAction(key, value, null, 0))
    }

    suspend fun storeText(text: String) {
        Database.get(context).edit(StringEditAction(text, null, 2))
    }

    suspend fun storeFlag(key: String, flag: Boolean) {
        // The digest of the key, not the key itself, goes to the edit action.
        val hash = sha256Hex(key)
        Database.get(context).edit(FlagEditAction(flag, hash, null))
    }

    suspend fun storeGlobalFlag(flag: Boolean) {
        Database.get(context).edit(GlobalFlagEditAction(flag, null))
    }

    // Whether auto selection remembered this server (ContinuationHandler case 6).
    suspend fun isAutoServer(id: String) = FlowOperator(7, Database.get(context).data.asProducer(), id).asFlow().first() as Boolean

    // Auto selection (the default) picks the fastest server and remembers it.
    suspend fun isAutoSelectEnabled() = Database.get(context).data.first()[PreferenceKeys.AUTO_SELECT] ?: true

    suspend fun saveAutoSelection(key: String, label: String) {
        // Both keys are set inside one edit transform, so they are written together.
        Database.get(context).edit {
            it[PreferenceKeys.AUTO_SERVER_KEY] = key
            it[PreferenceKeys.AUTO_SERVER_LABEL] = label
        }
    }

    companion object {
        /**
         * This makes the method callable as a static method from Java.
         */
        @JvmStatic
        fun sha256Hex(value: String): String =
            MessageDigest.getInstance("SHA-256").digest(value.toByteArray(Charsets.UTF_8))
                .joinToString("", transform = MappingFunction(22))
    }
}
