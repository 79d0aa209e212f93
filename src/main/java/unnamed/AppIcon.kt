/*
 * Shows an installed app's icon in a filter row. A shared LruCache of up to 64 entries seeds each
 * row's state, so a cached icon appears at once. An effect keyed on the package runs loadBitmap at
 * size 96 with that cache and state.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.LruCache
import kotlinx.coroutines.CoroutineScope

// The app-icon loader's memory cache and the icon state a row reads.
class BitmapCache { val memory = LruCache<String, Bitmap>(64) }
typealias BitmapState = MutableState

// An installed app's icon drawn into a size-by-size bitmap; null when the package is gone.
fun fetchBitmap(helper: NotificationHelper, packageName: String, size: Int): Bitmap? = runCatching {
    val icon = helper.context.packageManager.getApplicationIcon(packageName)
    // The bounds are set first because a Drawable draws into its bounds; any failure, such as a
    // removed package, gives null.
    Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).also { icon.setBounds(0, 0, size, size); icon.draw(Canvas(it)) }
}.getOrNull()

// The app-icon composable of a filter row: loads the icon once per package, then shows the label's icon.
object AppIcon {
    private val cache = BitmapCache()

    @JvmStatic fun show(packageName: String, label: String, loader: NotificationHelper, size: Float, c: Composer, changed: Int) {
        // Grouping by the package's hash keeps each package's remembered state apart.
        c.startReplaceableGroup(packageName.hashCode())
        val state = remember(c) { SnapshotState(cache.memory.get(packageName)) }
        val load: suspend CoroutineScope.() -> Unit = { loadBitmap(loader, packageName, 96, cache, state) }
        Effects.launchedEffect(c, load, packageName)
        // Drawn, not described: the row's text already names the app.
        Components.image(c, (state as BitmapState).value as android.graphics.Bitmap?, null)
        c.endReplaceableGroup(false)
    }
}
