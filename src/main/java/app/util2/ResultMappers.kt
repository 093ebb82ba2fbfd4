package app.util2

import result.Result2
import result.Success

// The data of a Success, or null for a Failure.
fun <T> Result2<T>.getResultOrNull(): T? = (this as? Success<T>)?.data
