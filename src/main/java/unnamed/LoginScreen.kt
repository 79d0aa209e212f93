package unnamed

import com.dordebex.app.R

// The sign-in screen: the bot's link (then waiting for its approval), or a pair code for a paid phone to confirm.
object LoginScreen {
    @JvmStatic
    fun show(c: Composer) {
        val task = viewModel<TrafficTask>(c)
        val context = c.consume(Locals.CONTEXT) as android.content.Context
        val error = Effects.collectAsState(task.errors, c).value as ErrorMessage?
        val opening = Effects.collectAsState(task.links.pendingState, c).value == true
        val waiting = Effects.collectAsState(task.flag, c).value == true
        Components.button(c, { task.login(context) }, null, !opening, null, StringResources.stringResource(R.string.sign_in_telegram, c))
        if (waiting && error == null) Components.text(c, StringResources.stringResource(R.string.auth_waiting, c), null)
        Components.button(c, { task.pair() }, null, true, null, StringResources.stringResource(R.string.sign_in_code, c))
        when (val status = Effects.collectAsState(task.status, c).value) {
            PairingLoading -> Components.layout(c, null)
            is PairState -> {
                Components.text(c, StringResources.stringResource(R.string.pair_code, arrayOf(status.code), c), null)
                Components.text(c, StringResources.stringResource(R.string.pair_expires, arrayOf(status.expiresIn / 60), c), null)
            }
            is ErrorMessage -> Components.text(c, StringResources.stringResource(status.id, c), null)
        }
        if (error != null) Components.text(c, StringResources.stringResource(error.id, c), null)
    }
}
