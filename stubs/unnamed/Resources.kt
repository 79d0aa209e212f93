// Stand-ins for Compose's stringResource under R8's and the files' names (lp3, ResourcesHelper, the R8 outlines c92.i/ComposeUtils/ComposeHelpers that wrap it in a group), platform locals (w7: LocalConfiguration, LocalContext, LocalResources), state (remember, hc4, StateHelpers, ns3: collectAsState), effects (hs3.c/d: LaunchedEffect), and Spacer under the name CoroutineScopes.
package unnamed

import android.content.Context

object lp3 {
    @JvmStatic fun b(id: Int, c: Composer) = StringResources.stringResource(id, c)
    @JvmStatic fun c(id: Int, args: Array<Any?>, c: Composer) = StringResources.stringResource(id, args, c)
}
object ResourcesHelper { @JvmStatic fun stringResource(id: Int, c: Composer) = StringResources.stringResource(id, c) }
// startReplaceGroup(key); stringResource(id); end.
fun groupString(c: Composer, key: Int, id: Int): String {
    c.startReplaceableGroup(key)
    val s = StringResources.stringResource(id, c)
    c.endReplaceableGroup(false)
    return s
}

object w7 {
    @JvmField val a = Locals.CONFIGURATION
    @JvmField val b = Locals.CONTEXT
    @JvmField val c_2 = CompositionLocal { (Locals.CONTEXT.defaultValue() as Context).resources }
}

object hc4 { @JvmStatic fun f(value: Any?): ws1 = SnapshotState(value) }
object StateHelpers {
    @JvmStatic fun mutableStateOf(value: Any?) = SnapshotState(value)
    /**
     * Runs calc on every read, with no caching or dependency tracking, unlike Compose's
     * derivedStateOf.
     */
    @JvmStatic fun derivedStateOf(calc: () -> Any?): bx2 = object : bx2 { override fun getValue() = calc() }
    // rememberUpdatedState: a remembered state set to the newest value on every pass.
    @JvmStatic fun rememberUpdatedState(value: Any?, c: Composer): SnapshotState {
        return remember(c) { SnapshotState(value) }.also { it.value = value }
    }
}
// remember: the slot's value, made by init on the first pass.
fun <T> remember(c: Composer, init: () -> T): T {
    var v = c.rememberedValue()
    if (v === ComposerEmpty.EMPTY) { v = init(); c.updateRememberedValue(v) }
    @Suppress("UNCHECKED_CAST") return v as T
}
object ns3 { @JvmStatic fun c(flow: Any?, c: Composer): ws1 = Effects.collectAsState(flow as kotlinx.coroutines.flow.StateFlow<*>, c) as ws1 }
object CoroutineScopes { @JvmStatic fun a(c: Composer, m: Any?) = Components.layout(c, m) }
