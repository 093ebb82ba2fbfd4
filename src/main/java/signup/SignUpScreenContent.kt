/*
 * Builds the sign-up screen body inside a column. It draws a header, then a bordered payment
 * button, then three animated sections: the email field, the error text and the submitting
 * content. A footer comes last. Each section's visibility comes from the view state and
 * isSubmitting.
 */
package signup

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.callbacks.ScreenLambda
import app.ui.compose.ContentLambda
import app.phone.ui.ErrorHandlerState
import app.phone.ui.ValidationCallback
import app.lambdas2.TajweedSectionContent
import style.BorderStyle
import ui.compose.PaymentButtonTheme

class SignUpScreenContent(
    val state: SignUpViewState,
    val isSubmitting: Boolean,
    val onBack: () -> Unit,
    val host: N0.c1_2,
    val navigator: ValidationCallback,
    val controller: s0.t,
    val onChange: (Any?) -> Unit,
    val validator: ErrorHandlerState,
    val errorHandler: ValidationCallback
) : Function3<ColumnScope, Composer, Int, Unit> {
    override operator fun invoke(columnScope: ColumnScope, composer: Composer, flags: Int) {
        var flags2 = flags
        // If the caller has not said whether columnScope changed, the code checks it here and
        // records 4 for changed or 2 for unchanged.
        if ((flags2 and 6) == 0) {
            flags2 = flags2 or if (composer.changed(columnScope)) 4 else 2
        }
        // Nothing changed since the last composition: skip the content
        if ((flags2 and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Only the columnScope change bits are kept, so they can be passed on to the child
            // calls.
            val scopeFlags = flags2 and 0xe
            DownloadAudioRepository.Header(columnScope, composer, scopeFlags)
            PaymentButtonTheme.PaymentButton(
                BorderStyle.Bordered,
                j0.h_2.d(-1596536181, ScreenLambda(state, navigator, controller, 4), composer),
                composer,
                54,
                0
            )
            // The email section appears only when an email exists and email verification is not in
            // progress.
            val showEmailField = state.email != null && state.errorKind != ObserveError.VerifyingEmail
            val fillModifier = androidx.compose.foundation.layout.c_2.c(Modifier, 1.0f)
            val emailContent = j0.h_2.d(24485352, ContentLambda(3, state, onChange), composer)
            val animatedFlags = scopeFlags or 0x180180
            androidx.compose.animation.b_2.b(
                columnScope, showEmailField, fillModifier, null, null, null,
                emailContent, composer, animatedFlags, 28
            )
            // The error text needs isSubmitting to be false, while the next block needs it to be
            // true. So an error and the submitting content never show at the same time.
            androidx.compose.animation.b_2.b(
                columnScope, !isSubmitting && state.error != null,
                androidx.compose.foundation.layout.c_2.c(Modifier, 1.0f), null, null, null,
                j0.h_2.d(512474193, SignUpErrorText(state, 1), composer), composer, animatedFlags, 28
            )
            val submittingContent = j0.h_2.d(1285516144, TajweedSectionContent(validator, errorHandler, state, 2), composer)
            // Unlike the two blocks above, this one passes no fill-width modifier.
            androidx.compose.animation.b_2.b(
                columnScope, isSubmitting, null, null, null, null,
                submittingContent, composer, scopeFlags or 0x180000, 30
            )
            DownloadAudioRepository.Footer(isSubmitting, state, onBack, host, composer, 0)
        }
    }
}
