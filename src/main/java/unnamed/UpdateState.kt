/*
 * A release moves through these sealed states: offered, forced, downloading with its byte
 * progress, ready with the downloaded File, or failed with only a message. The release-bearing
 * states keep their ReleaseInfo in a.
 */
package unnamed

import java.io.File

// The in-app update, as the update dialog shows it.
sealed class UpdateState
class UpdateAvailable(@JvmField val a: ReleaseInfo) : UpdateState()
object UpdateForced : UpdateState()
class UpdateDownloading(@JvmField val a: ReleaseInfo, @JvmField val downloadedBytes: Long, @JvmField val totalBytes: Long) : UpdateState()
class UpdateReady(@JvmField val a: ReleaseInfo, val file: File) : UpdateState()
class UpdateFailed(@JvmField val message: String) : UpdateState()

// A published release: its version (a) and the package to download.
class ReleaseInfo(@JvmField val a: String, val apkUrl: String)
