package kotlinx.coroutines;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;

import kotlin.coroutines.CoroutineContext;

/**
 * Every method calls JobKt; b and d first apply the defaults that their mask asks for, the others
 * forward their arguments unchanged. Names do not match: a and b call Job, c and d cancel, f
 * disposeOnCompletion, g and h ensureActive, i getJob.
 */
public final class r1 {
    public static final CompletableJob a(Job job) {
        return JobKt.Job(job);
    }

    /**
     * Bit 1 of mask gives a null parent. marker is unused.
     */
    public static CompletableJob b(Job job, int mask, Object marker) {
        if ((mask & 1) != 0) {
            job = null;
        }
        return JobKt.Job(job);
    }

    public static final void c(CoroutineContext coroutineContext, CancellationException cancellationException) {
        JobKt.cancel(coroutineContext, cancellationException);
    }

    /**
     * Bit 1 of mask gives a null cause. marker is unused.
     */
    public static void d(CoroutineContext coroutineContext, CancellationException cancellationException, int mask, Object marker) {
        if ((mask & 1) != 0) {
            cancellationException = null;
        }
        JobKt.cancel(coroutineContext, cancellationException);
    }

    /**
     * Calls cancelFutureOnCancellation.
     */
    public static final void e(CancellableContinuation<?> target, Future<?> future) {
        JobKt.cancelFutureOnCancellation(target, future);
    }

    public static final DisposableHandle f(Job job, DisposableHandle handle) {
        return JobKt.disposeOnCompletion(job, handle);
    }

    public static final void g(CoroutineContext coroutineContext) {
        JobKt.ensureActive(coroutineContext);
    }

    public static final void h(Job job) {
        JobKt.ensureActive(job);
    }

    public static final Job i(CoroutineContext coroutineContext) {
        return JobKt.getJob(coroutineContext);
    }
}
