// Stand-in for kotlinx.coroutines' BufferedChannelKt under R8's name: the segment size and the cell-state symbols
// (the library's own where it exposes them; the private ones are symbols of the same names).
package unnamed;

import kotlinx.coroutines.channels.BufferedChannelKt;
import kotlinx.coroutines.internal.Symbol;

public final class ku {
    public static final int b = BufferedChannelKt.SEGMENT_SIZE;
    public static final Object d = BufferedChannelKt.BUFFERED;
    /**
     * Fresh symbols here are separate objects from the library's private ones, and Symbol compares
     * by identity, so they never match states a real channel stores.
     */
    public static final Object f = new Symbol("RESUMING_BY_RCV");
    public static final Object g = new Symbol("RESUMING_BY_EB");
    public static final Object i = new Symbol("DONE_RCV");
    public static final Object j = new Symbol("INTERRUPTED_SEND");
    public static final Object k = new Symbol("INTERRUPTED_RCV");
    public static final Object l = BufferedChannelKt.getCHANNEL_CLOSED();
}
