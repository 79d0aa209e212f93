/*
 * Checks two coroutine pieces. ExceptionHandlingScope, started on an unconfined context, must pass
 * a failing body's exception to the context's CoroutineExceptionHandler with itself as the Job.
 * ExceptionContextWrapper must answer get, minusKey, fold and plus as the context it wraps does.
 */
package unnamed

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class CoroutineFragmentsTest {
    @Test
    fun standaloneCoroutineHandsItsFailureToTheContextHandler() {
        var caught: Throwable? = null
        var job: Job? = null
        val context = ContextRef(Dispatchers.Unconfined + CoroutineExceptionHandler { c, e -> caught = e; job = c[Job] })
        val coroutine = ExceptionHandlingScope(context, true)
        // Unconfined runs the body at once on this thread, so the handler has already run when the
        // asserts execute.
        coroutine.start(CoroutineStart.DEFAULT, coroutine) { throw IllegalStateException("boom") }
        assertEquals("boom", caught?.message)
        assertSame(coroutine, job)
    }

    @Test
    fun exceptionContextAnswersAsItsDelegate() {
        val name = CoroutineName("n")
        val wrapper = ExceptionContextWrapper(ContextRef(name + Job()), RuntimeException())
        assertSame(name, wrapper.get(ContextKey(CoroutineName))?.element)
        assertSame(name, wrapper[CoroutineName]) // as a real context
        assertNull(wrapper.minusKey(ContextKey(CoroutineName)).get(ContextKey(CoroutineName)))
        // fold visits the two elements, the name and the Job, counting up from 0.
        assertEquals(2, wrapper.fold({ count, _ -> count as Int + 1 }, 0))
        val other = CoroutineName("m")
        assertSame(other, (wrapper + other)[CoroutineName])
    }
}
