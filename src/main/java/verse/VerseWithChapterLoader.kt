/*
 * Reads the latest LISTEN record and turns it into a verse plus its stored title, and moves that
 * record to a new verse as playback advances. Both paths take only the first value of
 * observeReadListen, so they see the current record without staying subscribed.
 */
package verse

import app.database.entity.ReadListenEntity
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
import java.time.Instant

class VerseWithChapterLoader(
    private val readListenRepository: ReadListenRepository,
    private val verseRepository: VersesRepository,
) : CommandHandler {
    override suspend fun handle(command: Command): VerseWithChapterName {
        // Any command other than LoadCommand throws ClassCastException here.
        command as LoadCommand
        return fetchVerseWithChapter()
    }

    // The verse that the player has reached becomes the last place listened to, in the chapter of the last
    // place (its title and kind stay); a verse of another chapter is recorded by the player's own statistics.
    suspend fun updateVerse(verseNumber: Int, chapterNumber: Int) {
        val last = readListenRepository.observeReadListen(ReadListenType.LISTEN).first()?.getResultOrNull() ?: return
        // Example: the last record is chapter 2, verse 5. Then updateVerse(6, 2) writes a new
        // record, while updateVerse(5, 2) and updateVerse(6, 3) do nothing.
        if (last.chapter != chapterNumber || last.verse == verseNumber) return
        // The verse is looked up by chapter and verse number to get its verseId, which
        // fetchVerseWithChapter later reads back.
        val verse = verseRepository.getVerse(chapterNumber, verseNumber).getResultOrNull() ?: return
        readListenRepository.insertReadListenRecord(
            ReadListenEntity(
                itemType = ReadListenType.LISTEN.value,
                verseType = last.verseType.name,
                title = last.title,
                chapter = chapterNumber,
                verseId = verse.verseId,
                verse = verseNumber,
                timeStamp = Instant.now().toEpochMilli(),
            )
        )
    }

    private suspend fun fetchVerseWithChapter(): VerseWithChapterName {
        val readListenResult = readListenRepository.observeReadListen(ReadListenType.LISTEN).first()
        val readListenItem = readListenResult?.getResultOrNull()
        if (readListenItem == null) {
            // No record, or a failed result, gives both fields as null.
            return VerseWithChapterName(
                verse = null,
                chapterName = null,
            )
        }

        val verseResult = verseRepository.getVerse(readListenItem.verseId)
        // If this lookup fails, verse stays null but the record's title is still returned.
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
