/*
 * Runs the credential sign-in in two attempts, with every failure path logging, usually showing
 * R.string.error_signin, and always switching loading off. On success only
 * handleCredentialResponse runs here, and loading is left as it is.
 */
package app.signin

import android.util.Log
import androidx.credentials.exceptions.GetCredentialCancellationException as SignInCancelledException
import androidx.credentials.exceptions.GetCredentialException as CredentialException
import androidx.credentials.exceptions.NoCredentialException as SignInException
import app.util2.showError
import com.melvanex.quran.R
import com.melvanex.quran.presentation.screens.sign_in.SignInFragment

// Tries the authorized accounts first and falls back to all Google accounts
suspend fun signIn(fragment: SignInFragment) {
    // Failures inside handleCredentialResponse are caught by the same handlers as failures from
    // the request.
    try {
        val result = fragment.requestCredential(authorizedOnly = true)
        fragment.handleCredentialResponse(result)
    } catch (e: SignInException) {
        Log.d("com.melvanex.quran.presentation.screens.sign_in.SignInFragment", "No authorized accounts, showing all Google accounts")
        // Errors from the fallback are handled only by the inner catches, whose final Exception
        // catch absorbs everything.
        try {
            val result = fragment.requestCredential(authorizedOnly = false)
            fragment.handleCredentialResponse(result)
        } catch (e: SignInCancelledException) {
            Log.e("com.melvanex.quran.presentation.screens.sign_in.SignInFragment", "Sign-in was cancelled", e)
            fragment.setLoading(false)
        } catch (e: Exception) {
            Log.e("com.melvanex.quran.presentation.screens.sign_in.SignInFragment", "Error during fallback sign-in", e)
            fragment.showError(R.string.error_signin)
            fragment.setLoading(false)
        }
    } catch (e: SignInCancelledException) {
        Log.e("com.melvanex.quran.presentation.screens.sign_in.SignInFragment", "Sign-in was cancelled", e)
        fragment.setLoading(false)
    } catch (e: CredentialException) {
        Log.e("com.melvanex.quran.presentation.screens.sign_in.SignInFragment", "Credential error", e)
        fragment.showError(R.string.error_signin)
        fragment.setLoading(false)
    } catch (e: Exception) {
        Log.e("com.melvanex.quran.presentation.screens.sign_in.SignInFragment", "Unexpected error during sign-in", e)
        fragment.showError(R.string.error_signin)
        fragment.setLoading(false)
    }
}
