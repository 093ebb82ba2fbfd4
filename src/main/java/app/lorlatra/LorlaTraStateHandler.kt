/*
 * Shows the fragment's child dialog for every article event except AVAILABLE. An AVAILABLE
 * emission does nothing.
 */
package app.lorlatra

import com.melvanex.quran.presentation.screens.versespager.surah.LorlaTraFragment
import app.quran.model.ArticleEvent

class LorlaTraStateHandler(
    private val fragment: LorlaTraFragment,
) : suspend (ArticleEvent) -> Unit {
    override suspend fun invoke(event: ArticleEvent) {
        if (event != ArticleEvent.AVAILABLE) {
            fragment.showChildDialog()
        }
    }
}
