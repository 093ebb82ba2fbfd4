@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.flow2

import kotlin.coroutines.jvm.internal.SuspendFunction
import kotlin.jvm.internal.FunctionReferenceImpl

// Exposes a plain four-argument function as a suspending one; the trailing continuation is not used.
class Function4Adapter(
    arity: Int,
    flags: Int,
    owner: Class<*>,
    receiver: Any?,
    name: String,
    signature: String
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    Function5<Any?, Any?, Any?, Any?, Any?, Any?>, SuspendFunction {
    /**
     * The fifth argument is the continuation and is ignored, so the wrapped function runs to
     * completion without suspending.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?, continuation: Any?): Any? {
        // Throws ClassCastException if the receiver is not a Function4.
        return (receiver as Function4<Any?, Any?, Any?, Any?, Any?>).invoke(p1, p2, p3, p4)
    }
}
