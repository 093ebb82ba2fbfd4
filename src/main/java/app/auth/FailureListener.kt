/*
 * Bridges an hCaptcha failure callback to a suspended coroutine by resuming it with a
 * PlaybackFailure that carries the exception.
 */
package app.auth

import coroutines.CancellableContinuation
import hcaptcha.HCaptchaException
import listeners.HCaptchaFailureCallback

class FailureListener(
    val continuation: CancellableContinuation<PlaybackState>,
) : HCaptchaFailureCallback {
    override fun onFailure(exception: HCaptchaException) {
        // The failure arrives as a normal resume value, so the awaiting caller gets a
        // PlaybackFailure rather than a thrown exception.
        continuation.resumeWith(Result.success(PlaybackFailure(exception)))
    }
}
