package kotlinx.coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Each method passes its arguments unchanged to the same-named function of BuildersKt (a launch, c
 * withContext) and returns its result.
 */
public final class g {
    public static final Job a(CoroutineScope scope, CoroutineContext coroutineContext, CoroutineStart coroutineStart, kotlin.jvm.functions.Function2<? super CoroutineScope, ? super kotlin.coroutines.Continuation<? super kotlin.Unit>, ? extends Object> block) {
        return BuildersKt.launch(scope, coroutineContext, coroutineStart, block);
    }

    /**
     * launch with the defaults that mask asks for: bit 1 gives EmptyCoroutineContext, bit 2
     * CoroutineStart.DEFAULT. marker is unused.
     */
    public static Job b(CoroutineScope scope, CoroutineContext coroutineContext, CoroutineStart coroutineStart, kotlin.jvm.functions.Function2 block, int mask, Object marker) {
        if ((mask & 1) != 0) {
            coroutineContext = EmptyCoroutineContext.INSTANCE;
        }
        if ((mask & 2) != 0) {
            coroutineStart = CoroutineStart.DEFAULT;
        }
        return BuildersKt.launch(scope, coroutineContext, coroutineStart, block);
    }

    public static final <T> Object c(CoroutineContext coroutineContext, kotlin.jvm.functions.Function2<? super CoroutineScope, ? super kotlin.coroutines.Continuation<? super T>, ? extends Object> block, kotlin.coroutines.Continuation<? super T> continuation) {
        return BuildersKt.withContext(coroutineContext, block, continuation);
    }
}
