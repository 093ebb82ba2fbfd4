/*
 * Bridges an hCaptcha success callback to a suspended coroutine: the response's tokenResult is
 * wrapped in PlaybackSuccess and used to resume the waiting continuation.
 */
package app.auth

import coroutines.CancellableContinuation
import app.hcaptcha.HCaptchaTokenResponse
import listeners.HCaptchaSuccessCallback

class SuccessListener(
    val continuation: CancellableContinuation<PlaybackState>,
) : HCaptchaSuccessCallback<HCaptchaTokenResponse> {
    override fun onSuccess(result: HCaptchaTokenResponse) {
        continuation.resumeWith(Result.success(PlaybackSuccess(result.tokenResult)))
    }
}
