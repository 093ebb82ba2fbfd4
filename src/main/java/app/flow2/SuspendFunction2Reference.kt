package app.flow2

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Suspending reference to a plain two-argument function; the call itself does not suspend.
 */
class SuspendFunction2Reference(
    requiredParameterCount: Int,
    caseId: Int,
    receiverHint: Class<*>?,
    receiver: Any?,
    methodName: String,
    signature: String
) : FunctionReferenceImpl(
    requiredParameterCount,
    receiver,
    receiverHint,
    methodName, signature, caseId
), suspend (Any?, Any?) -> Any? {
    /**
     * Calls receiver directly without suspending; receiver must be a Function2, or the cast throws
     * ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(dispatchFailureFlow: Any?, t: Any?): Any? =
        (receiver as Function2<Any?, Any?, Any?>).invoke(dispatchFailureFlow, t)
}
