/*
 * Passes the result of a sign-in task back to a LoginDialog. Success tells the dialog's handler
 * and dismisses the dialog, while each failure path logs the error, shows a failure message and
 * clears loading.
 */
package dialog

import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import app.util2.showMessage
import com.melvanex.quran.R

/**
 * A mode of 0 makes onFailure also call the handler's onDone; any other value skips it.
 */
class SignInResultListener(
    private val dlg: LoginDialog,
    private val mode: Int) : OnFailureListener, OnCompleteListener<Any> {
    override fun onFailure(e: Exception) {
        when (mode) {
            0 -> {
                Log.e("pc.q", "Apple Sign-in error", e)
                dlg.showMessage(R.string.sign_in_failed)
                dlg.handler?.onDone()
                dlg.setLoading(false)
            }
            else -> {
                Log.e("pc.q", "Apple Sign-in pending error", e)
                dlg.showMessage(R.string.sign_in_failed)
                dlg.setLoading(false)
            }
        }
    }
    override fun onComplete(task: Task<Any>) {
        if (task.isSuccessful) {
            Log.d("pc.q", "signInWithCredential:success")
            dlg.handler?.onSuccess()
            // Only success dismisses, so failures leave the dialog open.
            dlg.dismiss()
        } else {
            Log.e("pc.q", "signInWithCredential:failure", task.exception)
            dlg.showMessage(R.string.sign_in_failed)
            dlg.handler?.onDone()
            dlg.setLoading(false)
        }
    }
}
