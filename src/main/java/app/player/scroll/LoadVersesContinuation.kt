/*
 * Holds the suspended state of VersesViewModel.getChapterName so the call can resume after
 * suspending. invokeSuspend saves the result, sets the sign bit of label while keeping its lower
 * bits, and calls getChapterName again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.player.scroll

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class LoadVersesContinuation(
    @JvmField val viewModel: VersesViewModel,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        // Re-enters getChapterName with this continuation; the argument is ignored on resume
        val getChapterName = VersesViewModel::getChapterName as (VersesViewModel, Int, Continuation<Any?>) -> Any?
        return getChapterName(viewModel, 0, this)
    }
}
