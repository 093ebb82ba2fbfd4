/*
 * A clickable text span whose click action and drawing depend on an integer kind fixed at
 * construction, paired with an owner object that onClick casts to the type that kind expects. Kind
 * 0 opens a payment-info dialog from a payment fragment, kinds 1 and 3 show an unknown-error
 * toast, kind 2 hands the click to an event's listener, and kind 4 resets a tab configurator and
 * closes its dialog. Any other kind closes an onboarding dialog and navigates from the home screen
 * to a discover destination. Only kind 0 changes how the text is drawn.
 */
package app.payment

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.fragment.app.Fragment
import app.navigation.NavActionDiscover
import app.navigation.NavActionDiscoverTablet
import app.ui.components.findNavController
import com.melvanex.quran.R
import com.melvanex.quran.presentation.screens.payment.PaymentFragment
import com.melvanex.quran.presentation.screens.sign_in.SignInFragment
import com.melvanex.quran.presentation.screens.tabs.home.HomeFragment
import links.Event
import login.LoadPrayerTimesContinuation
import onboarding.OnboardingDialog
import payment.PermissionUtils
import paymentinfo.PaymentInfoDialog
import tabconfig.TabConfigDialog

// One span type shared by several screens; kind selects the click action for the owner.
class ActionClickSpan private constructor(
    private val kind: Int,
    private val owner: Any,
) : ClickableSpan() {
    /**
     * The fragment must match the type that onClick casts to for this kind, or the click throws
     * ClassCastException.
     */
    constructor(fragment: Fragment, kind: Int) : this(kind, fragment)

    /**
     * Always kind 2, so onClick treats the owner as an Event.
     */
    constructor(event: Event) : this(2, event)

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val context = (owner as PaymentFragment).childFragmentManager
                // Reuses a dialog already attached under this tag or creates one; the visibility
                // check keeps repeated taps from showing it twice.
                val fragment = context.findFragmentByTag("vc.a") as? PaymentInfoDialog ?: PaymentInfoDialog()
                if (!fragment.isVisible) fragment.show(context, "vc.a")
                view.invalidate()
            }

            1 -> {
                val signIn = owner as SignInFragment
                val ctx = signIn.requireContext()
                PermissionUtils.showToast(ctx, ctx.getString(R.string.error_unknown))
            }

            2 -> {
                val event = owner as Event
                // If the event has no listener, the click does nothing.
                event.listener?.onEvent(event)
            }

            3 -> {
                val fragment = owner as LoadPrayerTimesContinuation
                val ctx = fragment.requireContext()
                PermissionUtils.showToast(ctx, ctx.getString(R.string.error_unknown))
            }

            4 -> {
                val configDialog = owner as TabConfigDialog
                val configurator = configDialog.configurator
                // A null configurator skips the reset, but the dialog is still dismissed.
                configurator?.reset()
                configDialog.dialog?.dismiss()
            }

            else -> {
                // This branch handles every kind other than 0 to 4, so any such kind needs an
                // OnboardingDialog owner.
                val obDialog = owner as OnboardingDialog
                obDialog.dialog?.dismiss()
                val callback = obDialog.callback
                callback?.let {
                    // The callback's fragment must be a HomeFragment; the isTablet boolean
                    // resource chooses which discover action is navigated, and both are built with
                    // true.
                    val dialog = it.fragment as HomeFragment
                    val discover = dialog.findNavController()
                    val resource = dialog.resources
                    val discover2 = if (resource.getBoolean(R.bool.isTablet)) {
                        NavActionDiscoverTablet(true)
                    } else {
                        NavActionDiscover(true)
                    }
                    discover.navigate(discover2)
                }
                // dismissed() runs after any navigation and is skipped when no callback is set.
                val callback2 = obDialog.callback
                callback2?.dismissed()
            }
        }
    }

    override fun updateDrawState(textPaint: TextPaint) {
        when (kind) {
            // Kind 0 skips ClickableSpan's default link styling and only turns underlining off;
            // all other kinds keep the default look.
            0 -> textPaint.isUnderlineText = false
            else -> super.updateDrawState(textPaint)
        }
    }
}
