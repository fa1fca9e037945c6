package kotlinx.coroutines;

import kotlin.coroutines.CoroutineContext;

/**
 * Each method passes its arguments unchanged to the same-named method of h and returns its result.
 */
public final class g {
    public static final o1 a(i0 scope, CoroutineContext coroutineContext, CoroutineStart coroutineStart, kotlin.jvm.functions.p<? super i0, ? super kotlin.coroutines.c<? super kotlin.t>, ? extends Object> block) {
        return h.a(scope, coroutineContext, coroutineStart, block);
    }

    /**
     * mask and marker are forwarded exactly as given.
     */
    public static o1 b(i0 scope, CoroutineContext coroutineContext, CoroutineStart coroutineStart, kotlin.jvm.functions.p block, int mask, Object marker) {
        return h.b(scope, coroutineContext, coroutineStart, block, mask, marker);
    }

    public static final <T> Object c(CoroutineContext coroutineContext, kotlin.jvm.functions.p<? super i0, ? super kotlin.coroutines.c<? super T>, ? extends Object> block, kotlin.coroutines.c<? super T> continuation) {
        return h.c(coroutineContext, block, continuation);
    }
}
