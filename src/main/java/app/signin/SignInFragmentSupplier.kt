/*
 * Lazily supplies one of three values to the sign-in fragment according to kind: its factory, a
 * new CredentialClient for its context, or the default web client id string.
 */
package app.signin

import app.credentials.CredentialClient
import com.melvanex.quran.R
import com.melvanex.quran.presentation.screens.sign_in.SignInFragment

class SignInFragmentSupplier(
    private val fragment: SignInFragment,
    private val kind: Int
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> fragment.factory
        1 -> CredentialClient(fragment.requireContext())
        else -> fragment.getString(R.string.default_web_client_id)
    }
}
