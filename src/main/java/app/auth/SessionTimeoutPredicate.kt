/*
 * Decides from the exception's error type alone whether an hCaptcha failure counts as a session
 * timeout; the session argument does not affect the answer.
 */
package app.auth

import hcaptcha.HCaptchaErrorType
import hcaptcha.HCaptchaException
import session.HCaptchaSession

// Matches exceptions caused by a session timeout.
object SessionTimeoutPredicate : Function2<HCaptchaSession, HCaptchaException, Boolean> {
    override fun invoke(session: HCaptchaSession, exception: HCaptchaException): Boolean {
        return exception.type == HCaptchaErrorType.SESSION_TIMEOUT
    }
}
