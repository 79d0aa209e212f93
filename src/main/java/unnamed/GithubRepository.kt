package unnamed

import android.content.Context

// The app's latest published release, for the in-app update; null when it cannot be read.
class GithubRepository(context: Context, private val api: GithubApi) {
    suspend fun latestRelease() = runCatching { api.latestRelease("dordebex", "dordebex-android") }.getOrNull()
}
