package app.lorlatra

import com.melvanex.quran.presentation.screens.versespager.surah.LorlaTraFragment

// The player's repeat mode as its title names it (PlaybackController.titleState) on the repeat button.
class SurahTitleBinder(private val fragment: LorlaTraFragment) : suspend (String) -> Unit {
    override suspend fun invoke(title: String) {
        fragment.binding.header.audioLoading.repeatButton.contentDescription = title
    }
}
