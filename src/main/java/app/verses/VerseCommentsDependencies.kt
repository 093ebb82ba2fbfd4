/*
 * Holds the verse repository and comment store for single-chapter comment loading.
 */
package app.verses

import app.prayer.CommentStore
import app.repository.VersesRepository

class VerseCommentsDependencies(
    val verseRepository: VersesRepository,
    val commentsLoaderHelper: CommentStore,
)
