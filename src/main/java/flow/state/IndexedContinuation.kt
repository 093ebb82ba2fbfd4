package flow.state

import app.sequence.SequenceOperator
import kotlin.collections.IndexedValue
import kotlinx.coroutines.sync.Mutex

class IndexedContinuation(val owner: SequenceOperator) {
    var element: IndexedValue<Any?>? = null
    var mutex: Mutex? = null
    var result: Any? = null
    var label = 0

    suspend fun invokeSuspend(value: Any?): Any? {
        result = value
        // Sign bit marks the continuation as resumed for the state machine
        label = label or Int.MIN_VALUE
        // Resumes processIndexed with null; the resumed value stays in result, beside the stored
        // element and mutex.
        return owner.processIndexed(null)
    }
}
