/*
 * Matches a chapter whose chapterId equals the given surah number, for use as a Flow.first
 * predicate.
 */
package app.player.scroll

class VerseMatchPredicate(private val surahNumber: Int) : suspend (SelectableChapterVerses) -> Boolean {
    override suspend operator fun invoke(chapter: SelectableChapterVerses): Boolean {
        return chapter.chapterId == surahNumber
    }
}
