/*
 * Loads comment lines for one chapter by passing chapterId as both range bounds, on the store's IO
 * dispatcher, and emits the loaded result as one flow value.
 */
package app.verses

import app.prayer.CommentListLoader
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class VerseCommentsEmitter(
    private val dependencies: VerseCommentsDependencies,
    private val request: VersesChapterParams,
) {
    suspend fun FlowCollector<Any?>.emitComments() {
        val store = dependencies.commentsLoaderHelper
        val lines = withContext(store.dispatchers.io) {
            CommentListLoader(store, request.chapterId, request.chapterId).load()
        }
        emit(lines)
    }
}
