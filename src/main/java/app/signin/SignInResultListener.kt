/*
 * Reports the outcome of Firebase sign-in tasks to the sign-in fragment. onComplete handles a
 * credential sign-in task: success starts bookmark and statistics syncing, failure shows an error.
 * onFailure handles the two Apple paths, pending and new, which differ only in their log message.
 * Every failure path shows R.string.error_signin and switches loading off.
 */
package app.signin

import android.util.Log
import app.util2.showError
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.melvanex.quran.R
import com.melvanex.quran.presentation.screens.sign_in.SignInFragment

class SignInResultListener(
    private val fragment: SignInFragment,
    private val kind: Int
) : OnFailureListener, OnCompleteListener<AuthResult> {

    override fun onComplete(task: Task<AuthResult>) {
        // On success loading is not cleared here; the started syncs run through the fragment's
        // view model.
        if (task.isSuccessful) {
            Log.d("com.melvanex.quran.presentation.screens.sign_in.SignInFragment", "signInWithCredential:success")
            this.fragment.viewModel.syncBookmarks()
            this.fragment.viewModel.syncStatistics()
        } else {
            Log.e("com.melvanex.quran.presentation.screens.sign_in.SignInFragment", "signInWithCredential:failure", task.exception)
            this.fragment.showError(R.string.error_signin)
            fragment.setLoading(false)
        }
    }

    /**
     * Kind 0 is attached to a pending Apple result and any other kind to a newly started one; the
     * user sees the same outcome either way.
     */
    override fun onFailure(e: Exception) {
        when (kind) {
            0 -> {
                Log.e("com.melvanex.quran.presentation.screens.sign_in.SignInFragment", "Apple Sign-in pending error", e)
                this.fragment.showError(R.string.error_signin)
                fragment.setLoading(false)
            }
            else -> {
                Log.e("com.melvanex.quran.presentation.screens.sign_in.SignInFragment", "Apple Sign-in error", e)
                this.fragment.showError(R.string.error_signin)
                fragment.setLoading(false)
            }
        }
    }
}
