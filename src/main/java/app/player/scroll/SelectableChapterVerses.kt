package app.player.scroll

import app.quran.model.VerseItem

/**
 * A chapter's verses with the position of the selected verse
 */
data class SelectableChapterVerses(
    val chapterId: Int,
    val verses: List<VerseItem>,
    val selectedVersePosition: Int
)
