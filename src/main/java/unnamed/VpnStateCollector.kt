package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

object VpnStateCollector {

    // Passes retry states on until the session ends in a success or error state
    suspend fun collectSuccess(
        stateHolder: MutableValue<VpnState?>,
        controller: VpnController,
        emit: (RetryState) -> Unit,
    ) {
        // Each pass emits the current retry state, then replaces it with the next fetched state.
        // Only a success or error state ends the loop; a missing channel ends it as an error.
        while (true) {
            val state = stateHolder.value
            if (state is SuccessState || state is ErrorState) break

            (state as? RetryState)?.let { emit(it) }

            stateHolder.value = controller.api?.fetch() ?: ErrorState()
        }
    }

    suspend fun collectMode(scope: CoroutineScope, controller: VpnController) {
        while (scope.isActive) {
            val stateHolder = MutableValue<VpnState?>(0)
            // Without a channel there is nothing to collect.
            stateHolder.value = controller.api?.fetch() ?: return

            val state = stateHolder.value
            // Any state other than loading skips the session and fetches again while the scope is
            // active.
            if (state !is LoadingState) continue

            controller.onLoading(state)
            try {
                controller.runSession { emit -> collectSuccess(stateHolder, controller, emit) }

                when (val result = stateHolder.value) {
                    is SuccessState -> controller.onSuccess(result)
                    is ErrorState -> controller.onStopped()
                    else -> {}
                }
            } catch (e: CancellationException) {
                // Cancellation reports the session as stopped. The loop condition then ends
                // collection once the scope is inactive.
                controller.onStopped()
            }
        }
    }
}
