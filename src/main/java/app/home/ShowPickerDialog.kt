/*
 * When a value is present, replaces any OnboardingDialog already under the tag with a new one. The
 * new dialog starts at the page held in settingsStateFlow and reports through ActionCallback with
 * code 24. The Boolean is only tested for null, so true and false behave alike.
 */
package app.home

import com.melvanex.quran.presentation.screens.tabs.home.HomeFragment
import l6.ActionCallback
import onboarding.OnboardingDialog

class ShowPickerDialog(
    private val value: Boolean?,
    private val fragment: HomeFragment
) {
    operator fun invoke() {
        if (value != null) {
            val fragmentManager = fragment.childFragmentManager
            // The state value must be a Number, or the cast throws ClassCastException. toInt
            // truncates fractional values.
            val startPageIndex = (fragment.viewModel.settingsStateFlow.stateFlow.value as Number).toInt()

            val callback = ActionCallback(fragment, 24)
            val tag = "uc.d"

            val existingFragment = fragmentManager.findFragmentByTag(tag)
            val dialog =
                if (existingFragment is OnboardingDialog) existingFragment else null
            // Dismissing the old instance first keeps a single picker under this tag.
            if (dialog != null) {
                dialog.dismiss()
            }

            val newDialog = OnboardingDialog()
            newDialog.callback = callback
            newDialog.initialPage = startPageIndex

            if (!newDialog.isVisible) {
                newDialog.show(fragmentManager, tag)
            }
        }
    }
}
