/*
 * Fetches the single download_audio row that matches a chapter, verse, reciter and status, and
 * throws when there is none. Run as a block on a SQLiteConnection, it binds the four filters,
 * resolves column positions by name and builds the entity from the first row.
 */
package app.database2

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.audio.Reciter
import app.converter.Lock
import app.database.entity.DownloadAudioEntity
import app.database.entity.DownloadStatus

class DownloadAudioLookupQuery(
    val chapter: Int,
    val verse: Int,
    val owner: AudioDownloadDao,
    val reciter: Reciter,
    val status: DownloadStatus
) : Function1<SQLiteConnection, DownloadAudioEntity> {
    
    override fun invoke(connection: SQLiteConnection): DownloadAudioEntity {
        // There is no ORDER BY and no LIMIT, so if several rows match, the one returned is
        // whichever SQLite yields first.
        val sql = "SELECT * FROM download_audio where chapter=? AND verse = ? AND reciter = ? AND download_status = ?"
        val stmt: SQLiteStatement = connection.prepare(sql)
        try {
            stmt.bindLong(1, this.chapter.toLong())
            stmt.bindLong(2, this.verse.toLong())
            stmt.bindText(3, this.reciter.value)
            // The status is bound in the DAO's text form, so it must match what the insert adapter
            // stored.
            stmt.bindText(4, AudioDownloadDao.statusToString(this.status))
            
            val _columnIndexOfId = getColumnIndexOrThrow(stmt, "id")
            val _columnIndexOfReciter = getColumnIndexOrThrow(stmt, "reciter")
            val _columnIndexOfChapter = getColumnIndexOrThrow(stmt, "chapter")
            val _columnIndexOfVerse = getColumnIndexOrThrow(stmt, "verse")
            val _columnIndexOfDownloadStatus = getColumnIndexOrThrow(stmt, "download_status")
            
            if (stmt.step()) {
                return DownloadAudioEntity(
                    id = stmt.getLong(_columnIndexOfId),
                    reciter = Lock.fromString(stmt.getText(_columnIndexOfReciter)),
                    chapter = stmt.getLong(_columnIndexOfChapter).toInt(),
                    verse = stmt.getLong(_columnIndexOfVerse).toInt(),
                    status = AudioDownloadDao.statusFromString(stmt.getText(_columnIndexOfDownloadStatus))
                )
            }
            // Reached when no row matches. The exception propagates to the caller, and finally
            // still closes the statement.
            throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <com.melvanex.quran.`data`.database.entity.DownloadAudioEntity>.")
        } finally {
            stmt.close()
        }
    }
}
