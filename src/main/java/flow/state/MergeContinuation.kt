package flow.state

import java.util.ArrayList

/**
 * Holds state for FlowOperators.merge across suspensions; every field starts null or zero.
 */
class MergeContinuation {
    var receiver: MergeState? = null
    var transform: Function3<Any?, Any?, Any?, Any?>? = null
    var results: ArrayList<Any?>? = null
    var pending: ArrayList<Any?>? = null
    var current: Any? = null
    var index = 0
    var count = 0
    var result: Any? = null
    var label = 0

    suspend fun invokeSuspend(value: Any?): Any? {
        result = value
        // Sign bit marks the continuation as resumed for the state machine
        label = label or Int.MIN_VALUE
        // Both arguments are null, so the resumed value is available only through result.
        return FlowOperators.merge(null, null)
    }
}
