/*
 * Acts as a callback whose result depends on kind. Kind 0 returns the fragment's factory. Kind 1
 * starts a coroutine in the view model's scope that resets the stored settings, clears
 * visibilityState and then calls syncSetting(true). Every other kind clears visibilityState at
 * once. Both kind 1 and the other kinds return Unit.
 */
package app.flow.collect

import androidx.lifecycle.viewModelScope
import com.melvanex.quran.presentation.screens.quran_settings.QuranSettingsFragment
import kotlinx.coroutines.launch

class QuranSettingsAction(
    private val fragment: QuranSettingsFragment,
    private val kind: Int,
) : () -> Any {

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                // view model factory
                return fragment.factory
            }

            1 -> {
                // restore settings
                val viewModel = fragment.viewModel
                // invoke returns before this coroutine runs. Inside it the steps run in order, so
                // syncSetting(true) always follows the reset.
                viewModel.viewModelScope.launch {
                    viewModel.quranSettingsRepository.resetSettings()
                    viewModel.visibilityState.value = false
                    viewModel.syncSetting(true)
                }
                return Unit
            }

            else -> {
                // clear the visibility state
                val viewModel2 = fragment.viewModel
                viewModel2.visibilityState.value = false
                return Unit
            }
        }
    }
}
