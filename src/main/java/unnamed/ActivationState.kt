/*
 * States of confirming a pair code: idle, done, or failed with a message.
 */
package unnamed

// The phone's confirmation of a TV's pair code.
sealed class ActivationState {
    object Idle : ActivationState()
    object Done : ActivationState()
    data class Error(val message: String) : ActivationState()
}
