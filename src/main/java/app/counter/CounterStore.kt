/*
 * Guards a counter held in an AtomicHolder with a Mutex, offering direct reads and increments plus
 * blocking and non-blocking locked transactions.
 */
package app.counter

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import util.AtomicHolder

class CounterStore(name: String) : StoreCoordinator {
    private val mutex = Mutex()
    private val version = AtomicHolder(7)

    override val flow: Flow<Unit> = kotlinx.coroutines.flow.flow {}

    /**
     * Increments atomically without taking the mutex, so it neither waits for nor is held back by
     * a running transaction.
     */
    override suspend fun increment(): Int = (version.value as AtomicInteger).incrementAndGet()

    // Runs the block whether or not the lock could be taken; unlocks only if it was taken.
    override suspend fun <T> tryWithTransaction(block: suspend (Boolean) -> T): T {
        val locked = mutex.tryLock()
        try {
            return block(locked)
        } finally {
            if (locked) {
                mutex.unlock()
            }
        }
    }

    override suspend fun getCount(): Int = (version.value as AtomicInteger).get()

    /**
     * Suspends until the mutex is free; withLock releases it even when the block throws.
     */
    override suspend fun <T> withTransaction(block: suspend () -> T): T {
        return mutex.withLock { block() }
    }
}
