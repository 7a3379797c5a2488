/*
 * Supplies a combining function for coroutine contexts that first removes any element with the
 * same key as the new one.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.google.android.material.animation

import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

// Adds an element to a context, always keeping the continuation interceptor as the last element
internal object ContextCombiner : (CoroutineContext, CoroutineContext.Element) -> CoroutineContext {
    override operator fun invoke(
        acc: CoroutineContext,
        element: CoroutineContext.Element
    ): CoroutineContext = acc.minusKey(element.key).let { minus ->
        if (minus === EmptyCoroutineContext) element
        else {
            // When an interceptor is present it is pulled out and re-added after the new element,
            // e.g. acc [Job, Dispatcher] plus Name gives ((Job, Name), Dispatcher); without one,
            // the element is simply appended.
            minus[ContinuationInterceptor]?.let { interceptor ->
                minus.minusKey(ContinuationInterceptor).let { left ->
                    if (left === EmptyCoroutineContext) CombinedContext(element, interceptor)
                    else CombinedContext(CombinedContext(left, element), interceptor)
                }
            } ?: CombinedContext(minus, element)
        }
    }
}
