/*
 * Moves a SessionViewModel to a position and then finishes the Session. animate awaits animateTo
 * before finish; invoke jumps directly, stopping collection and resetting timeout and progress
 * before updating holder and selection.
 */
package unnamed

import kotlinx.coroutines.coroutineScope

class TimedSessionJob {
    suspend fun animate(viewModel: SessionViewModel, position: Any, action: Session) {
        coroutineScope {
            viewModel.animateTo(position, action)
        }
        action.finish()
    }

    suspend operator fun invoke(viewModel: SessionViewModel, position: Any, action: Session) {
        viewModel.stopCollecting()
        val holder = viewModel.holder
        viewModel.timeoutMillis = Long.MIN_VALUE
        viewModel.update(0.0f)
        // Offset is computed before holder.value is overwritten; only a position matching neither
        // mode nor holder gives -3, which triggers restart.
        val offset = when {
            position == viewModel.mode.value -> -4.0f
            position == holder.value -> -5.0f
            else -> -3.0f
        }
        action.start(position)
        action.setDelay(0L)
        holder.value = position
        viewModel.update(0.0f)
        viewModel.select(position)
        action.setOffset(offset)
        if (offset == -3.0f) {
            viewModel.restart()
        }
        action.finish()
    }
}
