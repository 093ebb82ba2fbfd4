package verse

import app.events.Command
import app.events.CommandHandler
import app.events.LoadCommand
import app.quran.model.ReadListenType
import app.quran.model.Verse
import app.repository.ReadListenRepository
import app.repository.VersesRepository
import app.util2.getResultOrNull
import app.util2.juzOf
import kotlinx.coroutines.flow.first

class VerseWithChapterLoader(
    private val readListenRepository: ReadListenRepository,
    private val verseRepository: VersesRepository,
) : CommandHandler {
    override suspend fun handle(command: Command): VerseWithChapterName {
        command as LoadCommand
        return fetchVerseWithChapter()
    }

    private suspend fun fetchVerseWithChapter(): VerseWithChapterName {
        val readListenResult = readListenRepository.observeReadListen(ReadListenType.LISTEN).first()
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
                chapter = item.chapter,
                juz = juzOf(item.chapter, item.verse),
                verse = item.verse,
                text = item.text,
                meaning = item.meaning ?: "",
                arabicText = item.arabicText ?: "",
                tajweedText = item.tajweedText ?: "",
                germanText = item.germanText ?: "",
            )
        }

        return VerseWithChapterName(
            verse = verse,
            chapterName = readListenItem.title,
        )
    }
}
