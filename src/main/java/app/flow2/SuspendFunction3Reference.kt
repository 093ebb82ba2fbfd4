/*
 * Lets an ordinary three-argument function stand where a suspending one is expected. invoke casts
 * the stored receiver to Function3 and calls it directly with the three arguments.
 */
package app.flow2

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Suspending reference to a plain three-argument function; the call itself does not suspend.
 */
class SuspendFunction3Reference(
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
), suspend (Any?, Any?, Any?) -> Any? {
    /**
     * The receiver must be a Function3; any other object makes the cast throw ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(dispatchFailureFlow: Any?, dispatchFailure: Any?, t: Any?): Any? =
        (receiver as Function3<Any?, Any?, Any?, Any?>).invoke(dispatchFailureFlow, dispatchFailure, t)
}
