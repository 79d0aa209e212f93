/*
 * Checks that ResumeHolder, used as a flow collector, stores the first value into its StateHolder
 * and then throws CollectionAbort to stop the flow, for both indices 0 and 1.
 */
package unnamed

import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test

class ResumeHolderTest {
    @Test
    fun firstValueIsKeptAndCollectionAborted() {
        for (index in 0..1) {
            val holder = StateHolder()
            val collector = ResumeHolder(holder, index)
            val abort = assertThrows(CollectionAbort::class.java) { runBlocking { flowOf(1, 2).collect(collector) } }
            // The abort names this collector as its owner, so a caller can tell its own abort
            // apart from another one.
            assertSame(collector, abort.owner)
            // The flow's second value, 2, never reaches the holder.
            assertEquals(1, holder.value)
        }
    }
}
