/*
 * A continuation that resumes a suspended TransformingCollector.emit. When resumed, it stores the
 * raw result, sets the sign bit of labelBits, and calls emit again with a null value and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package translationlanguage

import app.quran.ui.TransformingCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class EmitContinuation(
    val collector: TransformingCollector,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    var result: Any? = null
    var labelBits = 0

    override fun invokeSuspend(rawResult: Result<Any?>): Any? {
        result = rawResult
        labelBits = (labelBits or Integer.MIN_VALUE)
        return collector.emit(null, this)
    }
}
