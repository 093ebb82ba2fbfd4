/*
 * Records a read or listen position as a database entry when it handles a command. The command is
 * cast to ContinueReadingListeningParams, and the content kind then decides the row. A header is
 * stored as verse 1 with the header's verse id, a verse is stored with its own verse number and
 * id, and a sub-header writes nothing. Each row is stamped with the current epoch milliseconds and
 * inserted through the repository's DAO.
 */
package app.verses

import app.database.entity.ReadListenEntity
import app.events.Command
import app.events.CommandHandler
import app.quran.model.Header
import app.quran.model.SubHeader
import app.quran.model.Verse
import app.repository.ReadListenRepository
import java.time.Instant

class ReadListenRecorder(private val repository: ReadListenRepository) : CommandHandler {
    override suspend fun handle(command: Command) {
        // Any other command type makes this cast throw a ClassCastException.
        recordEvent(command as ContinueReadingListeningParams)
    }

    suspend fun recordEvent(params: ContinueReadingListeningParams) {
        val type = params.readListenType
        val verseType = params.readListenVerseType
        val chapterName = params.chapterName
        val courseId = params.chapterId

        when (val content = params.verse) {
            is Header -> {
                val now = Instant.now().toEpochMilli()
                // A header counts as verse 1 of the chapter; the type is stored by its value and
                // the verse type by its name, with the chapter name as the title.
                insertEntry(
                    ReadListenEntity(
                        itemType = type.value,
                        chapter = courseId,
                        verse = 1,
                        verseId = content.verseId,
                        timeStamp = now,
                        verseType = verseType.name,
                        title = chapterName,
                    )
                )
            }
            is Verse -> {
                val now = Instant.now().toEpochMilli()
                insertEntry(
                    ReadListenEntity(
                        itemType = type.value,
                        chapter = courseId,
                        verse = content.verse,
                        verseId = content.id,
                        timeStamp = now,
                        verseType = verseType.name,
                        title = chapterName,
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
        dao.insert(entity)
    }
}
