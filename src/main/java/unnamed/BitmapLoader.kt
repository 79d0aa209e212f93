/*
 * Fetches a URL's bitmap on the IO dispatcher, caching it in memory and publishing it through the
 * state holder unless that holder already has one.
 */
package unnamed

import android.graphics.Bitmap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadBitmap(
    notificationHelper: NotificationHelper,
    url: String,
    size: Int,
    cache: BitmapCache,
    state: BitmapState
) {
    if (state.value != null) return

    val bitmap: Bitmap? = withContext(Dispatchers.IO) {
        fetchBitmap(notificationHelper, url, size)
    }

    if (bitmap != null) {
        cache.memory.put(url, bitmap)
        state.value = bitmap
    }
}
