/*
 * A flow collector that ignores every article event it receives.
 */
package app.discover.category

import app.quran.model.ArticleEvent
import kotlinx.coroutines.flow.FlowCollector

object NoOpCollector : FlowCollector<ArticleEvent> {
    override suspend fun emit(value: ArticleEvent) {}
}
