/*
 * Pairs a chapter with the language used for its transliteration.
 */
package app.player.scroll

import app.quran.model.Chapter
import app.quran.model.Language

data class ChapterWithLanguage(
    val chapter: Chapter,
    val transliterationLanguage: Language
)
