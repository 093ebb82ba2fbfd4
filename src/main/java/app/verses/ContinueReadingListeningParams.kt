/*
 * Command carrying the verse to resume, the read or listen mode, the content type, the chapter
 * name and id, and the position in the chapter.
 */
package app.verses

import app.events.Command
import app.quran.model.ContentType
import app.quran.model.ReadListenType
import app.quran.model.VerseItem

data class ContinueReadingListeningParams(
    val verse: VerseItem,
    val readListenType: ReadListenType,
    val readListenVerseType: ContentType,
    val chapterName: String,
    val chapterId: Int,
    val positionInChapter: Int,
) : Command
