package result

import payment.PreferenceKeys

// Runs the block with a Success's data; the result is handed on.
inline fun <T> Result2<T>.onSuccess(block: (T) -> Unit): Result2<T> {
    if (this is Success) block(data)
    return this
}

// Runs the block with a Failure's error; the result is handed on.
inline fun <T> Result2<T>.onFailure(block: (PreferenceKeys) -> Unit): Result2<T> {
    if (this is Failure) block(error)
    return this
}
