/*
 * Checks the latest release, downloads its first asset into the cache and hands the file to the
 * package installer. check runs once at creation and sets f to available or failed, or leaves it
 * forced. download replaces f with downloading states as bytes arrive and finally with ready or
 * failed, while j carries the fraction done. install expects the file from a ready state.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.dordebex.app.R
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

// The in-app update from the release page: f is its state (required until a newer release is found), j the
// download's progress.
class SettingsViewModel(
    val githubRepository: GithubRepository,
    val fileStore: FileStore,
    val shortcutHelper: ShortcutHelper,
) : sh3() {
    @JvmField val f = MutableStateFlow<UpdateState>(UpdateForced)
    @JvmField val j = MutableStateFlow(0f)
    private val context get() = fileStore.context

    init { check() }

    // A release newer than this build is offered; an unreadable one is a failure; otherwise the update stays required.
    fun check() {
        viewModelScope.launch {
            val release = githubRepository.latestRelease()
            val tag = release?.tagName
            val apk = release?.assets?.firstOrNull()?.url
            f.value = when {
                // A missing release, tag or first asset all count as a failed check.
                tag == null || apk == null -> UpdateFailed(context.getString(R.string.update_check_failed))
                // Tags compare as numbers, so v1.10.0 (1_010_000) is newer than v1.9.9
                // (1_009_009); the version offered drops the leading v.
                version(tag) > context.installedVersion() -> UpdateAvailable(ReleaseInfo(tag.removePrefix("v"), apk))
                else -> UpdateForced
            }
        }
    }

    fun download(release: ReleaseInfo) {
        viewModelScope.launch {
            // A total of -1 marks the size as unknown before the response arrives.
            f.value = UpdateDownloading(release, 0L, -1L)
            // Runs on the IO dispatcher because the call and the stream block. Any exception,
            // including a non-success status, becomes UpdateFailed with its message.
            f.value = runCatching { withContext(Dispatchers.IO) { fetch(release) } }.getOrElse { UpdateFailed(it.message ?: it.toString()) }
        }
    }

    private fun fetch(release: ReleaseInfo): UpdateState {
        OkHttpClient().newCall(Request.Builder().url(release.apkUrl).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException(context.getString(R.string.update_download_failed, response.code))
            val body = response.body!!
            // OkHttp gives -1 when the length is unknown; j then stays 0 while done still counts
            // the bytes.
            val total = body.contentLength()
            // Every download writes over the same cache file.
            val file = File(context.cacheDir, "update.apk")
            body.byteStream().use { input ->
                file.outputStream().use { out ->
                    val buffer = ByteArray(8192)
                    var done = 0L
                    while (true) {
                        val n = input.read(buffer)
                        if (n < 0) break
                        out.write(buffer, 0, n)
                        done += n
                        // Written from the IO thread after each read of at most 8 KiB; a StateFlow
                        // accepts writes from any thread.
                        f.value = UpdateDownloading(release, done, total)
                        j.value = if (total > 0) done.toFloat() / total else 0f
                    }
                }
            }
            return UpdateReady(release, file)
        }
    }

    fun install(ready: UpdateReady) {
        // Views the downloaded file as a package archive. The flags let it start outside an
        // activity task and let the receiving app read the file.
        context.startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(ready.file), "application/vnd.android.package-archive")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION))
    }
}

// "v1.10.2" -> 1_010_002 (three parts of up to three digits).
private fun version(tag: String) = tag.removePrefix("v").split('.').take(3).map { it.toIntOrNull() ?: 0 }
    .let { it + List(3 - it.size) { 0 } }.fold(0L) { acc, p -> acc * 1000 + p }

// The installed build's version name, as a number.
fun Context.installedVersion() = version(packageManager.getPackageInfo(packageName, 0).versionName ?: "0")
