/*
 * Shows the data_deleted snackbar anchored to the activity's main_pager view.
 */
package app.settings

import android.view.View
import com.melvanex.quran.R
import com.melvanex.quran.presentation.screens.tabs.settings.SettingsFragment
import payment.DateUtils

internal class ShowSnackbarMessage(
    private val fragment: SettingsFragment
) {
    suspend operator fun invoke() {
        // requireContext and requireActivity throw IllegalStateException if the fragment is not
        // attached when this runs.
        val context = fragment.requireContext()
        val anchor = fragment.requireActivity().findViewById<View>(R.id.main_pager)
        DateUtils.showSnackbar(context, anchor, fragment.getString(R.string.data_deleted), R.drawable.check_circle, R.color.colorPrimary)
    }
}
