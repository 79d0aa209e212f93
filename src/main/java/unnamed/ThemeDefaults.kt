/*
 * Holds fixed design defaults for a component and turns a colour scheme into its ComponentColors.
 * resolveStyle reads the current scheme from the compose scope and resolves it through
 * resolveDefaults. Each explicit colour then overrides the scheme's value unless it equals the
 * unspecified marker. invokeSafely is a standalone helper that runs a flow-collector action with
 * an earlier failure attached.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

object ThemeDefaults {

    val containerColor: ColorRole
        get() = ColorRole.SurfaceContainerHighest

    val shape: ShapeRole
        get() = ShapeRole.CornerMedium

    val disabledContainerColor: ColorRole
        get() = ColorRole.SurfaceVariant

    val disabledAlpha: Float
        get() = 0.38f

    val elevation: Float
        get() = 6.0f

    val borderWidth: Float
        get() = 1.0f

    val minHeight: Float
        get() = 64.0f

    // Runs the action and keeps the original cause as a suppressed exception of any new failure
    suspend fun <T> invokeSafely(
        collector: FlowCollector<T>,
        action: suspend FlowCollector<T>.(Throwable?) -> Unit,
        cause: Throwable?,
    ) {
        try {
            action(collector, cause)
        } catch (e: Throwable) {
            // The identity check keeps an exception from being added as suppressed to itself,
            // which Throwable.addSuppressed rejects with IllegalArgumentException.
            if (cause != null && cause !== e) {
                e.addSuppressed(cause)
            }
            throw e
        }
    }

    fun resolveDefaults(scheme: ColorScheme): ComponentColors {
        // The first call for a scheme builds the six colours from tokens and stores them in
        // scheme.cache. Later calls return that stored object, so token changes after the first
        // call on the same scheme are not picked up.
        scheme.cache?.let { return it }
        return ComponentColors(
            containerColor = ColorLocalKey.fromToken(scheme, ComponentColorTokens.containerColor),
            contentColor = ColorLocalKey.fromToken(scheme, ComponentColorTokens.contentColor),
            iconColor = ColorLocalKey.fromToken(scheme, ComponentColorTokens.iconColor),
            disabledContainerColor = ColorLocalKey.fromToken(scheme, ComponentColorTokens.disabledContainerColor),
            disabledContentColor = ColorLocalKey.fromToken(scheme, ComponentColorTokens.disabledContentColor),
            disabledIconColor = ColorLocalKey.fromToken(scheme, ComponentColorTokens.disabledIconColor),
        ).also {
            scheme.cache = it
        }
    }

    fun resolveStyle(
        containerColor: Long,
        composeScope: ComposeScope
    ): ComponentColors {
        val unspecified = ColorLocalColorRole.Unspecified
        val r = resolveDefaults(composeScope.get(ColorLocalKey.current))
        // 16L is the value of an unspecified colour
        return ComponentColors(
            containerColor = if (containerColor != 16L) containerColor else r.containerColor,
            contentColor = if (unspecified != 16L) unspecified else r.contentColor,
            iconColor = if (unspecified != 16L) unspecified else r.iconColor,
            disabledContainerColor = if (unspecified != 16L) unspecified else r.disabledContainerColor,
            disabledContentColor = if (unspecified != 16L) unspecified else r.disabledContentColor,
            disabledIconColor = if (unspecified == 16L) r.disabledIconColor else unspecified,
        )
    }
}
