// Stand-in for kotlinx.coroutines' BufferedChannel under R8's name: hands on to a real one (I is waitExpandBufferCompletion).
package unnamed;

import kotlinx.coroutines.channels.BufferedChannel;

public class iu {
    public final BufferedChannel<Object> channel;

    public iu(int capacity) { channel = new BufferedChannel<>(capacity, null); }

    public final void I(long globalIndex) { channel.waitExpandBufferCompletion$kotlinx_coroutines_core(globalIndex); }
}
