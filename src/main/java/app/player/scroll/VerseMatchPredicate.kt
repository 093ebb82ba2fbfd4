package app.player.scroll

import app.quran.model.ChapterVerses

class VerseMatchPredicate(private val surahNumber: Int) : suspend (ChapterVerses) -> Boolean {
    override suspend operator fun invoke(chapter: ChapterVerses): Boolean {
        return chapter.surahNumber == surahNumber
    }
}
