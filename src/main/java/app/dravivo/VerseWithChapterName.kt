/*
 * Pairs a verse with the name and id of its chapter for display.
 */
package app.dravivo

import app.quran.model.Verse

internal data class VerseWithChapterName(
    val verse: Verse,
    val chapterName: String,
    val chapterId: Int
)
