/*
 * Result of loading the last listened place; either field may be null.
 */
package verse

import app.quran.model.Verse

data class VerseWithChapterName(
    val verse: Verse?,
    val chapterName: String?,
)
