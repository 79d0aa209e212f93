/*
 * Pins several small library pieces to known values: the flow concurrency default, the Base64
 * alphabet table, ObjectLocation's equality, hash and text, and encoders that refuse every value.
 * It also checks MessageInfoFactoryImpl's answers for a message class, a plain class and a class
 * whose constructor throws, and LifecycleAttachObserver's list of started entries.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import java.nio.charset.StandardCharsets;

import kotlinx.coroutines.flow.FlowKt;

import org.junit.Test;

public class LibraryFragmentsTest {
    @Test
    public void flowConcurrencyDefaultIsTheLibrarys() {
        // Read through FlowKt from Java, so the value compared is the library's own.
        assertEquals(FlowKt.getDEFAULT_CONCURRENCY(), FlowConcurrencyDefaults.DEFAULT_CONCURRENCY);
    }

    @Test
    public void base64AlphabetIsTheStandardOne() {
        byte[] expected = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".getBytes(StandardCharsets.US_ASCII);
        assertArrayEquals(expected, EncodingTables.ALPHABET);
    }

    @Test
    public void objectLocationsMatchOnGroupAndOffset() {
        assertEquals(new ObjectLocation(2, null), new ObjectLocation(2, null));
        assertEquals(new ObjectLocation(2, 5), new ObjectLocation(2, 5));
        // A null offset is not equal to offset 0.
        assertNotEquals(new ObjectLocation(2, null), new ObjectLocation(2, 0));
        assertNotEquals(new ObjectLocation(1, 5), new ObjectLocation(2, 5));
        // 62 is 31 * 2, with the null offset adding 0.
        assertEquals(62, new ObjectLocation(2, null).hashCode());
        assertEquals("ObjectLocation(group=2, dataOffset=7)", new ObjectLocation(2, 7).toString());
    }

    @Test
    public void strippedEncodersRejectEveryValue() {
        // Every one of these encoders throws IllegalArgumentException for any value.
        assertThrows(IllegalArgumentException.class, () -> EncodeNothingCodec.instance.encode("x", null));
        assertThrows(IllegalArgumentException.class, () -> EncodeNothingCodecV2.instance.encode("x", null));
        assertThrows(IllegalArgumentException.class, () -> ThrowingEncoder.INSTANCE.encode("x", null));
        assertThrows(IllegalArgumentException.class, () -> UnsupportedEncoder.INSTANCE.encode("x", null));
    }

    public static class Message extends wx0 {
        static final yc2 INFO = new yc2() {};

        /**
         * Answers only 3, with INFO, which the factory is expected to return for this class.
         */
        @Override
        public Object c(int method) { return method == 3 ? INFO : null; }
    }

    public static class BrokenMessage extends wx0 {
        /**
         * The constructor always throws, so creating an instance fails.
         */
        public BrokenMessage() { throw new IllegalStateException("no default"); }

        @Override
        public Object c(int method) { return null; }
    }

    @Test
    public void messageInfoComesFromGeneratedMessagesOnly() {
        MessageInfoFactoryImpl factory = MessageInfoFactoryImpl.instance;
        assertEquals(true, factory.b(Message.class));
        assertEquals(Message.INFO, factory.a(Message.class));
        assertEquals(false, factory.b(String.class));
        assertThrows(IllegalArgumentException.class, () -> factory.a(String.class));
        RuntimeException e = assertThrows(RuntimeException.class, () -> factory.a(BrokenMessage.class));
        // The failure surfaces as a RuntimeException whose message names the class.
        assertEquals("Unable to get message info for " + BrokenMessage.class.getName(), e.getMessage());

        MessageInfoFactoryImpl empty = new MessageInfoFactoryImpl(1);
        assertEquals(false, empty.b(Message.class));
        assertThrows(IllegalStateException.class, () -> empty.a(Message.class));
    }

    @Test
    public void visibleListFollowsStartAndStop() {
        java.util.ArrayList<Object> visible = new java.util.ArrayList<>();
        TrackedObserver entry = new TrackedObserver();
        LifecycleSource owner = new LifecycleSource() {};
        LifecycleAttachObserver observer = new LifecycleAttachObserver(entry, visible, false);
        observer.onStateChanged(owner, LifecycleEvent.ON_START);
        // A second ON_START adds no duplicate.
        observer.onStateChanged(owner, LifecycleEvent.ON_START);
        assertEquals(java.util.List.of(entry), visible);
        // ON_STOP removes the entry again.
        observer.onStateChanged(owner, LifecycleEvent.ON_STOP);
        assertEquals(0, visible.size());
    }
}
