/*
 * Feeds FlowTask instances with emit directly and checks what they pass on or set on their node.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

// FlowTask's library cases: Room's changed-table diff and the debug indication's interaction counts.
class FlowTaskTest {
    @Test fun tablesAreReportedAllFirstThenOnlyTheChangedOnes() = runBlocking {
        val seen = ArrayList<Any?>()
        // Start versions are 0 and 1; the first emit reports both tables even though servers is
        // unchanged, and later emits report only tables whose version changed.
        val task = FlowTask(Ref.ObjectRef<Any?>(), FlowCollector { seen += it }, arrayOf("usage", "servers"), intArrayOf(0, 1))
        task.emit(intArrayOf(1, 1))
        task.emit(intArrayOf(1, 2))
        // Unchanged versions report nothing.
        task.emit(intArrayOf(1, 2))
        assertEquals(listOf(setOf("usage", "servers"), setOf("servers")), seen)
    }

    @Test fun indicationFollowsOpenInteractionsAndRedrawsOnChange() = runBlocking {
        val node = AdState()
        val task = FlowTask(Ref.IntRef(), Ref.IntRef(), Ref.IntRef(), node, 2)
        val press = Press(0L)
        val hover = HoverEnter()
        for (interaction in listOf(press, hover, PressRelease(press))) task.emit(interaction)
        // The release closes the press while the hover stays open; each of the three interactions
        // redrew.
        assertEquals(listOf(false, true, false, 3), listOf(node.isPressed, node.isHovered, node.isFocused, node.draws))
        task.emit(HoverExit(hover))
        assertEquals(listOf(false, 4), listOf(node.isHovered, node.draws))
    }
}
