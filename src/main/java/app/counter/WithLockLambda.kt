/*
 * Invokes the wrapped CounterBlock and returns its result unchanged.
 */
package app.counter

class WithLockLambda(private val block: CounterBlock) {
    suspend operator fun invoke(): Any? {
        return block()
    }
}
