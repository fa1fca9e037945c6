/*
 * Calls g and r1 from this package on real coroutines and checks the outcomes only through public
 * kotlinx.coroutines APIs. These are Job.children, isActive, isCancelled, a thrown
 * CancellationException and suspendCoroutineUninterceptedOrReturn.
 */
package kotlinx.coroutines

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.concurrent.CompletableFuture
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class CoroutineFacadesTest {
    @Test
    fun gLaunchesInTheScopeWithDefaultsAndWithContextReturnsItsValue() = runBlocking {
        val names = mutableListOf<String?>()
        val block: (CoroutineScope, Any?) -> Any = { scope, _ -> names.add(scope.coroutineContext[CoroutineName]?.name) }
        val lazy = g.a(this, CoroutineName("a"), CoroutineStart.LAZY, block)
        assertTrue(lazy in coroutineContext.job.children)
        assertFalse(lazy.isActive)
        // join also starts a job that is still in the new state and waits for it, so "a" is
        // recorded before the second launch.
        lazy.join()
        // Mask 3 takes EmptyCoroutineContext and CoroutineStart.DEFAULT in place of those given.
        val started = g.b(this, CoroutineName("b"), CoroutineStart.LAZY, block, 3, null)
        assertTrue(started.isActive)
        started.join()
        assertEquals(listOf("a", null), names)

        // The continuation goes to g.c; whether a value comes back directly or the continuation
        // resumes later, value must end up "c".
        val value = suspendCoroutineUninterceptedOrReturn<String?> {
            g.c(CoroutineName("c"), { scope: CoroutineScope, _: Any? -> scope.coroutineContext[CoroutineName]?.name }, it)
        }
        assertEquals("c", value)
    }

    @Test
    fun r1MakesCancelsAndWatchesJobs() {
        val parent = Job()
        val child = r1.a(parent)
        assertTrue(child in parent.children)
        assertFalse(r1.b(parent, 1, null) in parent.children)

        val context = child + CoroutineName("child")
        assertSame(child, r1.i(context))
        r1.c(context, CancellationException("stop"))
        assertTrue(child.isCancelled)
        assertThrows(CancellationException::class.java) { r1.g(context) }
        assertThrows(CancellationException::class.java) { r1.h(child) }

        val job = Job()
        var disposed = false
        r1.f(job) { disposed = true }
        // A Job without children completes inside complete() and runs its completion handlers
        // there, so disposed can be checked straight after.
        job.complete()
        assertTrue(disposed)

        val future = CompletableFuture<Unit>()
        runBlocking {
            val waiting = launch { suspendCancellableCoroutine<Unit> { r1.e(it, future) } }
            // yield lets the launched coroutine reach its suspension first, so the cancel lands on
            // a suspended continuation. runBlocking then waits for it to finish before the future
            // is checked.
            yield()
            waiting.cancel()
        }
        assertTrue(future.isCancelled)
    }
}
