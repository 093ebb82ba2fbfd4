package app.lorlatra

import com.melvanex.quran.presentation.screens.versespager.surah.LorlaTraFragment
import app.quran.model.ArticleEvent
import kotlinx.coroutines.flow.FlowCollector

class LorlaTraStateHandler(
    private val fragment: LorlaTraFragment,
) : FlowCollector<ArticleEvent> {
    override suspend fun emit(event: ArticleEvent) {
        if (event != ArticleEvent.CLOSE) {
            LorlaTraFragment.showChildDialog(fragment)
        }
    }
}
