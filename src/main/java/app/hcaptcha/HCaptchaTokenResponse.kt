/*
 * Pairs an hCaptcha token string with the Handler passed along with it.
 */
package app.hcaptcha

import android.os.Handler

data class HCaptchaTokenResponse(
    val tokenResult: String,
    val handler: Handler,
)
