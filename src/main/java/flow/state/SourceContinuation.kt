package flow.state

import app.sequence.SequenceOperator

class SourceContinuation(val owner: SequenceOperator) {
    var result: Any? = null
    var label = 0

    suspend fun invokeSuspend(value: Any?): Any? {
        result = value
        // Sign bit marks the continuation as resumed for the state machine
        label = label or Int.MIN_VALUE
        // Re-enters process, which takes no argument; the resumed value is kept in result.
        return owner.process()
    }
}
