/*
 * Carries the verse, chapter name, id, title and note that AddVerseBookmarkUseCase turns into a
 * Bookmark.
 */
package app.bookmark.usecase

import app.events.Command
import app.quran.model.Verse

data class VerseBookmarkParams(
    val verse: Verse,
    val chapterName: String,
    val bookmarkId: Int,
    val title: String,
    val note: String
) : Command {

    override fun toString(): String =
        "BookmarkParams(verse=$verse, chapterName=$chapterName, bookmarkId=$bookmarkId, title=$title, note=$note)"
}
