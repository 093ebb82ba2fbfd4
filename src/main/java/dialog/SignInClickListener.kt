/*
 * Starts sign-in from LoginDialog's buttons. Mode 0 shows loading and runs the dialog's signInFlow
 * in its lifecycleScope, so the coroutine is cancelled with the fragment's lifecycle. Any other
 * mode signs in through FirebaseAuth with the apple.com OAuth provider. Results go to
 * SignInCallback on success and to SignInResultListener on failure, with different mode numbers
 * for the two paths.
 */
package dialog

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.OAuthProvider
import kotlinx.coroutines.launch

class SignInClickListener(
    private val dlg: LoginDialog,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val d = dlg
        when (mode) {
            0 -> {
                d.setLoading(true)
                d.lifecycleScope.launch { d.signInFlow() }
            }
            else -> {
                d.setLoading(true)
                val providerBuilder = OAuthProvider
                    .newBuilder("apple.com")
                val auth = d.auth.value as FirebaseAuth
                val pending = auth.pendingAuthResult
                // A pending result means a provider sign-in is already in progress, so it is
                // resumed instead of starting a second one.
                if (pending != null) {
                    val cb = SignInCallback(d, 1)
                    val l1 = OnSuccessListener(cb)
                    pending
                        .addOnSuccessListener(l1)
                        .addOnFailureListener(SignInResultListener(d, 2))
                } else {
                    val fbAuth = (d.auth.value as FirebaseAuth)
                        .startActivityForSignInWithProvider(d.requireActivity(), providerBuilder.build())
                    val cb = SignInCallback(d, 0)
                    val l1 = OnSuccessListener(cb)
                    fbAuth
                        .addOnSuccessListener(l1)
                        .addOnFailureListener(SignInResultListener(d, 0))
                }
            }
        }
    }
}
