package app.lorlatra

import com.melvanex.quran.presentation.screens.versespager.surah.LorlaTraFragment

// While the player loads a recitation (AudioViewModel.loadingState) its play buttons wait.
class AudioLoadingBinder(private val fragment: LorlaTraFragment) : suspend (Boolean) -> Unit {
    override suspend fun invoke(loading: Boolean) {
        fragment.binding.header.audioLoading.playPauseButton.isEnabled = !loading
        fragment.binding.header.audioProgress.toggleImage.isEnabled = !loading
    }
}
