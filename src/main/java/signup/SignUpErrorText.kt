/*
 * Renders the sign-up error message as text inside an animated visibility block. It reads the
 * error from the view state and turns it into text using the current Android context. When the
 * state has no error, an empty string is shown instead.
 */
package signup

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.paymentsheet.composables.TextComponent

// variant 0 applies the test tag before the width modifier, any other variant after it
class SignUpErrorText(
    val state: SignUpViewState,
    val variant: Int
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    /**
     * Composer.consume is an internal Compose API, so reading LocalContext through it needs this
     * opt-in.
     */
    @OptIn(InternalComposeApi::class)
    override fun invoke(animatedVisibilityScope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        when (variant) {
            0 -> {
                // A null error skips describe entirely, and orEmpty then turns the null into an
                // empty string.
                val error = state.error?.describe(composer.consume(LocalContext))
                TextComponent(
                    error.orEmpty(),
                    androidx.compose.foundation.layout.c_2.c(
                        androidx.compose.ui.platform.a_2.a(Modifier, "signUpErrorTag"),
                        1.0f
                    ),
                    null,
                    null,
                    composer,
                    48,
                    12
                )
            }
            else -> {
                val error = state.error?.describe(composer.consume(LocalContext))
                // This is the branch SignUpScreenContent uses, since it builds the text with
                // variant 1. Apart from the modifier order, it is identical to variant 0.
                TextComponent(
                    error.orEmpty(),
                    androidx.compose.ui.platform.a_2.a(
                        androidx.compose.foundation.layout.c_2.c(Modifier, 1.0f),
                        "signUpErrorTag"
                    ),
                    null,
                    null,
                    composer,
                    48,
                    12
                )
            }
        }
    }
}
