/*
 * Holds the repositories and comment store that ChapterCommentsEmitter and CommentItemsMapper
 * read.
 */
package app.verses

import app.prayer.CommentStore
import app.repository.ChapterRepository
import app.repository.VersesRepository

class ReadingComponents(
    val chaptersRepository: ChapterRepository,
    val verseRepository: VersesRepository,
    val commentsLoaderHelper: CommentStore,
)
