package flow.state

class StateContinuation(val owner: IntSettingContinuation) {
    var result: Any? = null
    var label = 0

    suspend fun invokeSuspend(value: Any?): Any? {
        result = value
        // Sign bit marks the continuation as resumed for the state machine
        label = label or Int.MIN_VALUE
        // handle gets null; the resumed value is kept in result.
        return owner.handle(null)
    }
}
