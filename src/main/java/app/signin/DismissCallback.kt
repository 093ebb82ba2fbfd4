package app.signin

import android.util.Log
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.auth.AuthResult
import com.melvanex.quran.presentation.screens.sign_in.SignInFragment

// A provider's sign-in that succeeded (kind 0: started from the screen; kind 2: the one that was pending):
// the signed-in user's bookmarks and statistics are synced, as after a Google account's sign-in
// (SignInResultListener). Written from its callers in SignInClickListener.
class DismissCallback(
    private val fragment: SignInFragment,
    private val kind: Int
) : OnSuccessListener<AuthResult> {

    override fun onSuccess(result: AuthResult) {
        Log.d("com.melvanex.quran.presentation.screens.sign_in.SignInFragment", "Apple Sign-in success: ${result.user} ($kind)")
        fragment.viewModel.syncBookmarks()
        fragment.viewModel.syncStatistics()
    }
}
