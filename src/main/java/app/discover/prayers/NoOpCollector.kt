/*
 * Collector that takes a network event and does nothing with it.
 */
package app.discover.prayers

import app.quran.model.ArticleEvent

class NoOpCollector {
    suspend fun emit(arg: ArticleEvent?) {}
}
