package app.lorlatra

import app.quran.model.Verse
import com.melvanex.quran.presentation.screens.versespager.surah.LorlaTraFragment

class LorlaTraItemCollector(
    private val fragment: LorlaTraFragment,
) {
    suspend fun collect(item: Verse) {
        fragment.pagerViewModel.presetJuzModel(item)
    }
}
