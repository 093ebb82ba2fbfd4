/*
 * Routes a click to one of several actions, chosen by the integer actionType fixed at
 * construction, and casts target to the type that action expects. A target of the wrong type for
 * its actionType fails with ClassCastException only when the click happens.
 */
package app.dialog2

import android.Manifest
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.melvanex.quran.presentation.screens.tabs.qibla.QiblaFragment
import dialog.ConfirmDialog
import onboarding.OnboardingDialog
import payment.PermissionUtils
import prompt.ButtonClickListener

class DialogActionClickListener(
    private val target: Any,
    private val actionType: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionType) {
            0 -> {
                (target as ConfirmDialog).dismiss()
            }
            1 -> {
                val dialog = target as OnboardingDialog
                // Each safe call is independent, so the dismiss still runs when callback is null.
                dialog.callback?.q()
                dialog.dialog?.dismiss()
            }
            2 -> {
                (target as ButtonClickListener).dismiss()
            }
            3 -> { // Clear the text field
                val callback = target as w6.c_2
                callback.i?.let {
                    it.text?.clear()
                    callback.q()
                }
            }
            4 -> {
                (target as w6.h_2).u()
            }
            5 -> { // Toggle password visibility, keeping the cursor position
                val callback = target as w6.r_2
                callback.f?.let { editText ->
                    val selection = editText.selectionEnd
                    // Null or any transformation other than a password one counts as visible text,
                    // so the toggle then masks it.
                    val isPassword = (callback.f?.transformationMethod is PasswordTransformationMethod)
                    if (isPassword) {
                        callback.f?.transformationMethod = null
                    } else {
                        callback.f?.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    // selectionEnd is read before the swap and is -1 when the field has no
                    // selection; in that case the cursor is not restored.
                    if (selection >= 0) {
                        callback.f?.setSelection(selection)
                    }
                    callback.q()
                }
            }
            else -> { // QiblaFragment location permission request
                // Every actionType outside 0 to 5, negatives included, reaches this branch.
                val fragment = target as QiblaFragment
                // Without a rationale the user is sent to the app settings screen rather than
                // asked again.
                if (fragment.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    fragment.launcher.value.a(PermissionUtils.locationPermissions(), null)
                } else {
                    PermissionUtils.openAppSettings(fragment.requireContext())
                }
            }
        }
    }
}
