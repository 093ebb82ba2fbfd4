package flow.state

import app.error.ErrorFactory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import payment.logError
import result.Failure
import result.Result2
import result.Success

// Each value as a Success; an error ends the flow with its Failure.
fun <T> Flow<T>.toEventState(): Flow<Result2<T>> = map<T, Result2<T>> { Success(it) }
    .catch { exception ->
        logError(exception)
        emit(Failure(ErrorFactory.create(exception)))
    }
