/*
 * Handles clicks for the sign-in screen, with kind choosing the action. Kind 0 starts the
 * credential-based sign-in in a coroutine. Kind 1 runs the apple.com OAuth flow through Firebase.
 * Any other kind navigates to settings. Both sign-in branches switch loading on first, and the
 * failure listeners attached here switch it back off.
 */
package app.signin

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.auth.OAuthProvider
import com.melvanex.quran.R
import com.melvanex.quran.presentation.screens.sign_in.SignInFragment
import kotlinx.coroutines.launch

class SignInClickListener(
    private val fragment: SignInFragment,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                fragment.setLoading(true)
                // lifecycleScope ties the coroutine to the fragment's lifecycle, so it is
                // cancelled when that lifecycle is destroyed.
                fragment.lifecycleScope.launch { signIn(fragment) }
            }
            1 -> {
                fragment.setLoading(true)
                OAuthProvider.newBuilder("apple.com").also { provider ->
                    val auth = fragment.authLazy.value as com.google.firebase.auth.FirebaseAuth
                    // A non-null pending result means a provider sign-in is already in progress.
                    // The code attaches listeners to it instead of starting a second flow.
                    // Callback kinds 2 and 0 tell the two paths apart.
                    val pendingResultTask = auth.pendingAuthResult
                    if (pendingResultTask != null) {
                        pendingResultTask
                            .addOnSuccessListener(DismissCallback(fragment, 2))
                            .addOnFailureListener(SignInResultListener(fragment, 0))
                    } else {
                        val activity = fragment.requireActivity()
                        val authInstance = fragment.authLazy.value as com.google.firebase.auth.FirebaseAuth
                        // The activity is needed because the provider flow is opened on top of it.
                        val startSignInTask = authInstance.startActivityForSignInWithProvider(activity, provider.build())
                        startSignInTask
                            .addOnSuccessListener(DismissCallback(fragment, 0))
                            .addOnFailureListener(SignInResultListener(fragment, 1))
                    }
                }
            }
            else -> {
                val navController = NavHostFragment.findNavController(fragment)
                // Popping up to signInFragment inclusive removes the sign-in screen from the back
                // stack, so Back from settings does not return to it.
                val options = NavOptions.Builder().setPopUpTo(R.id.signInFragment, true).build()
                navController.navigate(R.id.settingsFragment, Bundle().apply {
                    // This key is the literal text shown, not a resolved resource, so the
                    // destination must read exactly this string.
                    putBoolean("@string/arg_show_bottom_navigation", true)
                    putBoolean("from_widget", false)
                }, options)
            }
        }
    }
}
