// Stand-in for a kotlinx.coroutines Channel read as a flow: an event sent before anyone collects waits
// in the buffer, and each event reaches one collector once.
package unnamed

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

class EventChannel(private val channel: Channel<Any?> = Channel(Channel.UNLIMITED)) : Flow<Any?> by channel.receiveAsFlow() {
    fun tryEmit(value: Any?) = channel.trySend(value).isSuccess
    suspend fun send(value: Any?) = channel.send(value)
}
