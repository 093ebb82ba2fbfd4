package app.error

import java.io.IOException
import network.NetworkHttpException
import payment.PreferenceKeys
import task.DefaultTask
import task.IntTask
import task.StringTask

// The error kind that a result.Failure carries for an exception.
object ErrorFactory {
    fun create(exception: Throwable): PreferenceKeys = when (exception) {
        // The server's answer, read by the caller (the payment's JSON body).
        is NetworkHttpException -> StringTask(exception.errorMessage)
        // No connection.
        is IOException -> DefaultTask.DEFAULT
        else -> IntTask(14)
    }
}
