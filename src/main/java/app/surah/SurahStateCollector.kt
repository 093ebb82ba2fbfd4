/*
 * Passes a language straight to the supplied suspend handler.
 */
package app.surah

import app.quran.model.Language

suspend fun SurahStateCollector(it: Language, chapterRepository: suspend (Language) -> Unit) {
    chapterRepository.invoke(it)
}
