package verse

import app.flow.transform.r
import app.events.Command
import app.events.CommandHandler
import app.events.LoadCommand
import app.quran.model.ReadListenType
import app.quran.model.Verse
import app.repository.ReadListenRepository
import app.repository.VersesRepository
import app.util2.getResultOrNull
import app.util2.resolveJuzNumber

class VerseWithChapterLoader(
    private val readListenRepository: ReadListenRepository,
    private val verseRepository: VersesRepository,
) : CommandHandler {
    override suspend fun handle(command: Command): VerseWithChapterName {
        command as LoadCommand
        return fetchVerseWithChapter()
    }

    private suspend fun fetchVerseWithChapter(): VerseWithChapterName {
        val readListenResult = readListenRepository.observeReadListen(ReadListenType.LISTEN).r()
        val readListenItem = readListenResult?.getResultOrNull()
        if (readListenItem == null) {
            return VerseWithChapterName(
                verse = null,
                chapterName = null,
            )
        }

        val verseResult = verseRepository.getVerse(readListenItem.verseId)
        val verseItem = verseResult?.getResultOrNull()

        val verse = verseItem?.let { item ->
            Verse(
                id = item.verseId,
                chapterNumber = item.chapter,
                juzNumber = resolveJuzNumber(item.verseId),
                number = item.verse,
                text = item.text,
                translation = item.meaning,
                arabicText = item.arabicText,
                tajweedText = item.tajweedText,
                germanText = item.germanText,
                "",
                0,
                "",
                "",
                false,
            )
        }

        return VerseWithChapterName(
            verse = verse,
            chapterName = readListenItem.title,
        )
    }
}
