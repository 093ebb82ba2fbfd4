/*
 * Passes each collected verse, including null, unchanged to pagerViewModel.presetJuzModel.
 */
package app.lorlatra

import app.quran.model.Verse
import com.melvanex.quran.presentation.screens.versespager.surah.LorlaTraFragment

class LorlaTraItemCollector(
    private val fragment: LorlaTraFragment,
) : suspend (Verse?) -> Unit {
    override suspend fun invoke(item: Verse?) {
        fragment.pagerViewModel.presetJuzModel(item)
    }
}
