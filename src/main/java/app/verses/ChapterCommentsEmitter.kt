/*
 * Loads comment lines for the request's chapters, fromChapter through toChapter, on the comment
 * store's IO dispatcher, then emits the whole loaded result as a single flow value.
 */
package app.verses

import app.prayer.CommentListLoader
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class ChapterCommentsEmitter(
    private val dependencies: ReadingComponents,
    private val request: VersesRangeParams,
) {
    suspend fun FlowCollector<Any?>.emitComments() {
        val store = dependencies.commentsLoaderHelper
        val lines = withContext(store.dispatchers.io) {
            CommentListLoader(store, request.fromChapter, request.toChapter).load()
        }
        emit(lines)
    }
}
