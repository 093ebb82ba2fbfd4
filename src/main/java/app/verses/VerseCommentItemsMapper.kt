/*
 * Pairs each continuation target with its raw comment line and reads the comment through the
 * store. It adds no chapter headers, so a Header gets a comment only when the caller already
 * placed one in items. The output keeps the input's order and size, and types other than verses
 * and headers get a null comment.
 */
package app.verses

import app.quran.model.BookmarkedVerse
import app.quran.model.ContinuationTarget
import app.quran.model.Header
import app.util2.toCommentItem

class VerseCommentItemsMapper(
    private val dependencies: VerseCommentsDependencies,
) {
    suspend fun mapToCommentItems(
        lines: List<String>,
        items: List<ContinuationTarget>,
    ): List<Any> {
        return items.map {el ->
            val comment =
                when (el) {
                    is BookmarkedVerse -> {
                        val line =
                            lines.firstOrNull { line ->
                                val chapter = line.substring(0,3).trim().toIntOrNull() == el.chapter
                                // The first three characters, trimmed, must parse to the element's
                                // chapter; e.g. a line starting "002" matches chapter 2 only.
                                if (chapter) {
                                    if(line.contains("-")){
                                        // With a dash, the number before it and the number before
                                        // the first dot bound an inclusive verse range.
                                        el.verse in line.substring(3,line.indexOf("-")).toInt()..line.substring(line.indexOf("-") + 1,line.indexOf(".")).toInt()
                                    }
                                    else line.substring(3,line.indexOf(".")).toInt() == el.verse
                                } else {
                                    false
                                }
                            }
                        dependencies.commentsLoaderHelper.readComment(line)
                    }
                    is Header -> {
                        val line =
                            lines.firstOrNull { line ->
                                val chapter = line.substring(0,3).trim().toIntOrNull() == el.chapter
                                if (chapter) {
                                    // Chapter-level lines carry "000" after the chapter prefix.
                                    line.substring(3,line.length).contains("000")
                                } else {
                                    false
                                }
                            }
                        dependencies.commentsLoaderHelper.readComment(line)
                    }
                    else -> {
                        null
                    }
                }
            el.toCommentItem(comment)
        }
    }
}
