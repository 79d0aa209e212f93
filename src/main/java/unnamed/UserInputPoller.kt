/*
 * Offers three suspend entry points that pass value to node.controller: as a UserInput-priority
 * input step, as a finish call, or as a raw dispatch of a Delay.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class UserInputPoller(
    private val node: InputNode,
    private val value: Long = 0L
) {
    suspend fun pollUserInput(scope: CoroutineScope) {
        val runner = node.controller
        runner.runInput(InputPriority.UserInput, InputStep(value, null, 1))
    }

    suspend fun pollTimed(scope: CoroutineScope) {
        val runner = node.controller
        runner.finish(value, true)
    }

    suspend fun pollRaw(offset: Delay) = InputHelpers.dispatch(node.controller, offset.value)
}
