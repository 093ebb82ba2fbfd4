package app.lorlatra

import com.melvanex.quran.presentation.screens.versespager.surah.LorlaTraFragment

class LorlaTraReadyCollector(
    private val fragment: LorlaTraFragment,
) {
    suspend fun collect() {
        fragment.versesViewModel.loadFontSettings()
    }
}
