package com.melvanex.quran.presentation.screens.sign_in

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.GetCustomCredentialOption
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.reminders.BaseFragment
import app.signin.SignInBindingInflater
import app.signin.SignInClickListener
import app.signin.SignInFragmentSupplier
import app.signin.SignInResultListener
import app.signin.SyncViewModel
import app.signin.ViewModelOwnerLambda
import app.credentials.CredentialClient
import app.ui.binding.FragmentSignInBinding
import app.util2.showError
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.melvanex.quran.R
import javax.inject.Inject

// Sign-in with a Google account (Credential Manager's Google ID token, then Firebase Auth) or Apple's (Firebase Auth's provider
// sign-in); then the user's bookmarks and statistics are synced. Written from its callers in app/signin (the
// binding's inflater, the buttons' SignInClickListener, signIn, the results' listeners, the suppliers of its
// lazies) and the object graph's injector of its factory. Credential Manager's Google accounts and Firebase Auth
// are stand-ins here (stubs/services), which give no account and sign nobody in: the screen runs to its error.
@Suppress("UNCHECKED_CAST")
class SignInFragment : BaseFragment<FragmentSignInBinding>(
    SignInBindingInflater.instance as (LayoutInflater, ViewGroup?, Boolean) -> FragmentSignInBinding
) {

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    private val owner: Lazy<Any?> = lazy { this }

    val viewModel: SyncViewModel by createViewModelLazy(
        SyncViewModel::class,
        ViewModelOwnerLambda(owner, 0) as () -> ViewModelStore,
        ViewModelOwnerLambda(owner, 1) as () -> CreationExtras,
        SignInFragmentSupplier(this, 0) as () -> ViewModelProvider.Factory
    )

    val authLazy: Lazy<Any?> = lazy { FirebaseAuth.getInstance() }

    private val credentialManager by lazy(SignInFragmentSupplier(this, 1))

    private val webClientId by lazy(SignInFragmentSupplier(this, 2))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnGoogleLogin.setOnClickListener(SignInClickListener(this, 0))
        binding.flContainer.setOnClickListener(SignInClickListener(this, 1))
        binding.btnCancel.setOnClickListener(SignInClickListener(this, 2))
        // Signed in and the bookmarks synced: back to where the sign-in was asked for.
        viewModel.syncResult.observe(viewLifecycleOwner) { dismiss() }
    }

    fun setLoading(loading: Boolean) {
        val binding = viewBindingOrNull() ?: return
        binding.tvStatus.isVisible = loading
        binding.btnGoogleLogin.isEnabled = !loading
        binding.flContainer.isEnabled = !loading
    }

    private fun viewBindingOrNull() = if (view != null) binding else null

    // A Google account's ID token: of the accounts that signed in to the app before ([authorizedOnly]), or of all.
    suspend fun requestCredential(authorizedOnly: Boolean): GetCredentialResponse {
        val data = bundleOf(
            "com.google.android.libraries.identity.googleid.BUNDLE_KEY_SERVER_CLIENT_ID" to webClientId,
            "com.google.android.libraries.identity.googleid.BUNDLE_KEY_FILTER_BY_AUTHORIZED_ACCOUNTS" to authorizedOnly,
            "com.google.android.libraries.identity.googleid.BUNDLE_KEY_AUTO_SELECT_ENABLED" to authorizedOnly,
        )
        val option = GetCustomCredentialOption(GOOGLE_ID_TOKEN_CREDENTIAL, data, data, true)
        val request = GetCredentialRequest(listOf(option))
        return (credentialManager as CredentialClient).getCredential(requireContext(), request)
    }

    fun handleCredentialResponse(response: GetCredentialResponse) {
        val credential = response.credential
        if (credential is CustomCredential && credential.type == GOOGLE_ID_TOKEN_CREDENTIAL) {
            val idToken = credential.data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID_TOKEN")
            val auth = authLazy.value as FirebaseAuth
            auth.signInWithCredential(GoogleAuthProvider.getCredential(idToken, null))
                .addOnCompleteListener(requireActivity(), SignInResultListener(this, 0))
        } else {
            Log.e(TAG, "Unexpected type of credential: ${credential.type}")
            showError(R.string.error_signin)
            setLoading(false)
        }
    }

    private companion object {
        const val TAG = "com.melvanex.quran.presentation.screens.sign_in.SignInFragment"
        const val GOOGLE_ID_TOKEN_CREDENTIAL = "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL"
    }
}
