/*
 * Turns continuation targets into comment items. It first inserts a chapter header before each
 * verse numbered 1 whose chapter lookup succeeds. It then pairs each verse or header with its raw
 * comment line and reads that comment through the store. Other element types get a null comment.
 * Lines match by a three-character chapter prefix followed by a verse number, a verse range, or a
 * chapter marker.
 */
package app.verses

import app.quran.model.BookmarkedVerse
import app.quran.model.ContinuationTarget
import app.quran.model.Header
import app.util2.toCommentItem
import result.Success

class CommentItemsMapper(
    private val dependencies: ReadingComponents,
) {
    suspend fun mapToCommentItems(
        lines: List<String>,
        items: List<ContinuationTarget>,
    ): List<Any> {
        val augmented = items.toMutableList()
        // Insert a chapter header before the first verse of each chapter.
        items.indices.reversed().forEach { i ->
            val el = items[i]
            if (el is BookmarkedVerse && el.verse == 1) {
                val chapterResult = dependencies.chaptersRepository.getChapter(el.chapter)
                // A failed chapter lookup skips the header, so that verse stays without one.
                if (chapterResult is Success) {
                    val chapter = chapterResult.data
                    val name = chapter.name
                    // Body and meaning both read like "3. Name" for chapter 3, while translation
                    // takes the verse's own meaning.
                    val chapterName = "${el.chapter}. $name"
                    val chapterName2 = "${el.chapter}. $name"
                    val header = Header(
                        body = chapterName,
                        verseId = el.verseId,
                        chapter = el.chapter,
                        translation = el.meaning,
                        meaning = chapterName2,
                    )
                    augmented.add(i, header)
                }
            }
        }
        return augmented.map { el ->
            val comment = when (el) {
                is BookmarkedVerse -> {
                    val verseLine = lines.firstOrNull { line ->
                        val chapter = line.substring(0, 3).trim().toIntOrNull() == el.chapter
                        if (chapter) {
                            // A dash marks a range: for "002005-007." the verse must lie in 5..7
                            // inclusive, so verse 6 matches; without a dash, "002005." matches
                            // only verse 5.
                            if (line.contains("-")) {
                                el.verse in line.substring(3, line.indexOf("-")).toInt()..
                                    line.substring(line.indexOf("-") + 1, line.indexOf(".")).toInt()
                            } else {
                                line.substring(3, line.indexOf(".")).toInt() == el.verse
                            }
                        } else {
                            false
                        }
                    }
                    // verseLine is null when no line matches, and it is passed on unchanged.
                    dependencies.commentsLoaderHelper.readComment(verseLine)
                }
                is Header -> {
                    val chapterLine = lines.firstOrNull { line ->
                        val chapter = line.substring(0, 3).trim().toIntOrNull() == el.chapter
                        if (chapter) {
                            // A chapter's own comment line is the first one whose text after the
                            // prefix contains "000".
                            line.substring(3, line.length).contains("000")
                        } else {
                            false
                        }
                    }
                    dependencies.commentsLoaderHelper.readComment(chapterLine)
                }
                else -> null
            }
            el.toCommentItem(comment)
        }
    }
}
