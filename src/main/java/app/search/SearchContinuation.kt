/*
 * Holds the saved state of a suspended PagerState.awaitSearch call. When it is resumed,
 * invokeSuspend records the outcome and calls awaitSearch again with this object, whose label and
 * fields let it continue from its last suspension point.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.search

import app.input.SearchSource
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

class SearchContinuation(
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var flow: SearchSource? = null
    var elapsed: Ref.LongRef? = null
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Flag the label so the suspend function knows it is being resumed.
        this.label = this.label or Int.MIN_VALUE
        return PagerState.awaitSearch(null, 0L, this)
    }
}
