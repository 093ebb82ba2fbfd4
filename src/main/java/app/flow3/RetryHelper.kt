package app.flow3

import app.flow.transform.X_2
import errors.ErrorFactory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import payment.ErrorHandler
import result.Failure
import result.Result2

/**
 * Runs [block] and returns its result. Any exception is reported for [caller]
 * and turned into a [Failure] built by [errorFactory].
 */
suspend fun <T> runCatching(
    caller: Any?,
    errorFactory: ErrorFactory,
    block: suspend () -> Result2<T>,
): Result2<T> {
    return try {
        block()
    } catch (e: Exception) {
        ErrorHandler.log(caller, e)
        Failure(errorFactory.create(e))
    }
}

/**
 * Wraps [source] so that an upstream exception is emitted as a [Failure]
 * instead of being thrown to the collector.
 */
fun <T> catchingFlow(source: Flow<Result2<T>>): Flow<Result2<T>> {
    val errorFactory = ErrorFactory
    @Suppress("UNCHECKED_CAST")
    val upstream = X_2(source, 3) as Flow<Result2<T>>
    // catch sees only upstream exceptions; after the Failure is emitted the flow completes, and
    // errors thrown by the collector still propagate.
    return upstream.catch {
        emit(Failure(errorFactory.create(it)))
    }
}
