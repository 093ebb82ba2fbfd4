/*
 * Launches a PlaybackToggleHandler for the verses view model in its viewModelScope, so the job
 * ends when that view model is cleared.
 */
package app.juz.ui

import androidx.lifecycle.viewModelScope
import app.coroutines.CoroutineLauncher
import app.dravivo.PlaybackToggleHandler
import com.melvanex.quran.presentation.screens.versespager.juz.JuzPagerFragment

suspend fun launchScope(fragment: JuzPagerFragment) {
    val versesViewModel = fragment.versesViewModel
    CoroutineLauncher.launch(
        versesViewModel.viewModelScope,
        null,
        null,
        PlaybackToggleHandler(versesViewModel, null),
        3
    )
}
