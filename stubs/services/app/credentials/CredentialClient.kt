// Stand-in for Credential Manager's Google account sign-in (androidx.credentials' CredentialManager with
// Play services' Google ID provider, which SignInFragment asks for an account's ID token), a device service
// that can't be had here: the device's Google accounts are read from AccountManager; with none (or none that
// signed in to the app before, when only those are asked for) there is no credential to give, and an account's
// ID token would come from Google's sign-in server, which can't be reached.
package app.credentials

import android.accounts.AccountManager
import android.content.Context
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.GetCredentialUnknownException
import androidx.credentials.exceptions.NoCredentialException

class CredentialClient(private val context: Context) {

    suspend fun getCredential(context: Context, request: GetCredentialRequest): GetCredentialResponse {
        val authorizedOnly = request.credentialOptions.any {
            it.requestData.getBoolean("com.google.android.libraries.identity.googleid.BUNDLE_KEY_FILTER_BY_AUTHORIZED_ACCOUNTS")
        }
        val accounts = AccountManager.get(context).getAccountsByType("com.google")
        if (authorizedOnly || accounts.isEmpty()) {
            throw NoCredentialException("No Google account on this device that can sign in")
        }
        throw GetCredentialUnknownException("Google's sign-in server, which gives the account's ID token, can't be reached")
    }
}
