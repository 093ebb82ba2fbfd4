/*
 * Performs the work behind one settings callback, chosen by mode. Dialog classes in this package
 * create it with mode 1 or 2.
 */
package app.settings

import android.view.View
import androidx.lifecycle.viewModelScope
import com.melvanex.quran.R
import com.melvanex.quran.presentation.screens.tabs.settings.SettingsFragment
import kotlinx.coroutines.launch
import payment.DateUtils

// Mode 0 supplies the view-model factory; modes 1 and 2 are the actions confirmed in the settings dialogs.
internal class SettingsFragmentAction(
    private val fragment: SettingsFragment,
    private val mode: Int
) : Function0<Any> {
    /**
     * Returns the factory for mode 0 and Unit for the others. The Any return type lets one
     * Function0 serve both.
     */
    override fun invoke(): Any {
        return when (mode) {
            0 -> fragment.factory
            1 -> {
                val viewModel = fragment.viewModel
                // CheckFlagAndNotify runs to completion before ClearLocalDataCoroutine starts,
                // since both run in one coroutine.
                viewModel.viewModelScope.launch {
                    CheckFlagAndNotify(viewModel)()
                    ClearLocalDataCoroutine(viewModel)()
                }
                // The snackbar is shown right after launch returns, without waiting for the
                // launched work to finish.
                val context = fragment.requireContext()
                val anchor = fragment.requireActivity().findViewById<View>(R.id.main_pager)
                DateUtils.showSnackbar(context, anchor, fragment.getString(R.string.data_deleted_locally), R.drawable.check_circle, R.color.colorPrimary)
                Unit
            }

            else -> {
                val viewModel = fragment.viewModel
                viewModel.viewModelScope.launch { ObserveResultCoroutine(viewModel)() }
                Unit
            }
        }
    }
}
