package app.verses

import app.database.entity.ReadListenEntity
import app.events.Command
import app.events.CommandHandler
import app.quran.model.SubHeader
import app.quran.model.Verse
import app.quran.model.VerseHeader
import app.repository.ReadListenRepository
import app.ui.util.ComposeHelpers
import java.time.Instant

class ReadListenRecorder(private val repository: ReadListenRepository) : CommandHandler {
    override suspend fun handle(command: Command) {
        recordEvent(command as ContinueReadingListeningParams)
    }

    suspend fun recordEvent(params: ContinueReadingListeningParams) {
        val type = params.readListenType
        val verseType = params.readListenVerseType
        val chapterName = params.chapterName
        val courseId = params.chapterId

        when (val content = params.verse) {
            is VerseHeader -> {
                val now = Instant.now().toEpochMilli()
                insertEntry(
                    ReadListenEntity(
                        type = type.code,
                        chapterId = courseId,
                        verseNumber = 1,
                        chapterNumber = 1,
                        timestamp = now,
                        verseType = verseType.name,
                        chapterName = chapterName,
                    )
                )
            }
            is Verse -> {
                val now = Instant.now().toEpochMilli()
                insertEntry(
                    ReadListenEntity(
                        type = type.code,
                        chapterId = courseId,
                        verseNumber = content.verseNumber,
                        chapterNumber = content.chapterNumber,
                        timestamp = now,
                        verseType = verseType.name,
                        chapterName = chapterName,
                    )
                )
            }
            is SubHeader -> {
                // Do nothing for subheader
            }
        }
    }

    // Inserts the entry in a write transaction
    private suspend fun insertEntry(entity: ReadListenEntity) {
        val dao = repository.dao
        ComposeHelpers.runTransactionSuspend(dao.database, {
            dao.insert(entity)
        }, false, true)
    }
}
