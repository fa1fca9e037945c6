package kotlinx.coroutines;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;

import kotlin.coroutines.CoroutineContext;

/**
 * Every method forwards its arguments unchanged. Names do not match: f calls t1.e, g calls t1.f, h
 * calls t1.g, i calls t1.h.
 */
public final class r1 {
    public static final v a(o1 job) {
        return t1.a(job);
    }

    public static v b(o1 job, int mask, Object marker) {
        return t1.b(job, mask, marker);
    }

    public static final void c(CoroutineContext coroutineContext, CancellationException cancellationException) {
        t1.c(coroutineContext, cancellationException);
    }

    public static void d(CoroutineContext coroutineContext, CancellationException cancellationException, int mask, Object marker) {
        t1.d(coroutineContext, cancellationException, mask, marker);
    }

    /**
     * This is the only method that forwards to s1 rather than t1.
     */
    public static final void e(l<?> target, Future<?> future) {
        s1.a(target, future);
    }

    public static final v0 f(o1 job, v0 handle) {
        return t1.e(job, handle);
    }

    public static final void g(CoroutineContext coroutineContext) {
        t1.f(coroutineContext);
    }

    public static final void h(o1 job) {
        t1.g(job);
    }

    public static final o1 i(CoroutineContext coroutineContext) {
        return t1.h(coroutineContext);
    }
}
