/*
 * Maps a fixed action id to a fragment callback: 0 returns the factory, 1 navigates up, 2 to 4
 * launch the Arabic, English or font-style collectors on the view model's scope, and any other id
 * clears the state.
 */
package app.fontsettings

import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.melvanex.quran.presentation.screens.quran_settings.font.FontSettingsFragment
import kotlinx.coroutines.launch

class FontSettingsClickHandler(private val fragment: FontSettingsFragment, private val actionId: Int) : () -> Any {
    override fun invoke(): Any =
        when (actionId) {
            0 -> fragment.factory
            1 -> { fragment.findNavController().navigateUp(); Unit }
            // The collectors suspend, so each one runs in a launched coroutine and the handler
            // returns Unit at once.
            2 -> { val viewModel = fragment.viewModel; viewModel.viewModelScope.launch { viewModel.arabicFontsCollector() }; Unit }
            3 -> { val viewModel = fragment.viewModel; viewModel.viewModelScope.launch { viewModel.englishFontsCollector() }; Unit }
            4 -> { val viewModel = fragment.viewModel; viewModel.viewModelScope.launch { viewModel.fontSizesCollector() }; Unit }
            else -> { fragment.viewModel.mutableStateFlow.value = null; Unit }
        }
}
