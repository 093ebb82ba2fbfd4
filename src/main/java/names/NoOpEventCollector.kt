/*
 * Accepts events and discards them, returning Unit with no side effects.
 */
package names

import app.quran.model.ArticleEvent

class NoOpEventCollector {
    suspend fun collect(value: ArticleEvent) = Unit
}
