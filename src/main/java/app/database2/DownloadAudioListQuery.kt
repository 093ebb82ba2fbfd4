/*
 * Bundles two unrelated callbacks in one Function1 class, selected by the kind that each
 * constructor fixes. Kind 0 is run with a SQLiteConnection and returns every download_audio row of
 * one chapter with a given status and reciter. Kind 1 is run with an InputValue, trims its text,
 * and advances a SaveBookmarksState once for each count the loading state's tracker reports.
 */
package app.database2

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.audio.Reciter
import app.converter.Lock
import app.database.entity.DownloadAudioEntity
import app.database.entity.DownloadStatus
import app.input.InputValue
import app.ui.util.LoadingState
import app.util2.HashUtils
import app.util2.SaveBookmarksState

// kind 0 lists the downloads of a chapter, kind 1 reacts to a changed text input
class DownloadAudioListQuery : Function1<Any?, Any?> {
    /**
     * Set only by the constructors, so the casts in invoke always meet the types that the same
     * constructor stored.
     */
    val kind: Int
    val number: Int
    val first: Any
    val second: Any
    val third: Any

    constructor(chapter: Int, owner: AudioDownloadDao, status: DownloadStatus, reciter: Reciter) {
        kind = 0
        number = chapter
        first = owner
        second = status
        third = reciter
    }

    constructor(prefix: String, loadingState: LoadingState, position: Int, state: SaveBookmarksState) {
        kind = 1
        first = prefix
        second = loadingState
        number = position
        third = state
    }

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val chapter = number
                val status = second as DownloadStatus
                val reciter = third as Reciter
                val conn = p1 as SQLiteConnection
                // SELECT * leaves column order to the table, hence the lookups by name below. A
                // missing column makes getColumnIndexOrThrow throw.
                val sql = "SELECT * FROM download_audio where chapter=? AND download_status = ? AND reciter = ?"
                val stmt: SQLiteStatement = conn.prepare(sql)
                try {
                    stmt.bindLong(1, chapter.toLong())
                    stmt.bindText(2, AudioDownloadDao.statusToString(status))
                    stmt.bindText(3, reciter.value)
                    
                    val _columnIndexOfId = getColumnIndexOrThrow(stmt, "id")
                    val _columnIndexOfReciter = getColumnIndexOrThrow(stmt, "reciter")
                    val _columnIndexOfChapter = getColumnIndexOrThrow(stmt, "chapter")
                    val _columnIndexOfVerse = getColumnIndexOrThrow(stmt, "verse")
                    val _columnIndexOfDownloadStatus = getColumnIndexOrThrow(stmt, "download_status")
                    
                    val result = mutableListOf<DownloadAudioEntity>()
                    while (stmt.step()) {
                        result.add(DownloadAudioEntity(
                            id = stmt.getLong(_columnIndexOfId),
                            reciter = Lock.fromString(stmt.getText(_columnIndexOfReciter)),
                            chapter = stmt.getLong(_columnIndexOfChapter).toInt(),
                            verse = stmt.getLong(_columnIndexOfVerse).toInt(),
                            status = AudioDownloadDao.statusFromString(stmt.getText(_columnIndexOfDownloadStatus))
                        ))
                    }
                    // The list is empty when nothing matches. The statement is closed in finally,
                    // both on return and on an exception.
                    return result
                } finally {
                    stmt.close()
                }
            }
            else -> {
                val value = p1 as InputValue
                val prefixBlank = (first as String).isBlank()
                val content = value.content
                // the leading character is skipped when both the prefix and the text are non-blank
                val text = if (!prefixBlank && !content.text.isBlank()) {
                    // Non-blank text has at least one character, so substring(1) cannot go out of
                    // range. For example, prefix "a" and text "xyz" give "yz".
                    content.text.substring(1)
                } else {
                    content.text
                }
                (0 until (second as LoadingState).tracker.count(number, text)).forEach { _ ->
                    HashUtils.advance(third as SaveBookmarksState, 1)
                }
                // Kind 1 returns Unit. The count is taken once before the loop, and a count of
                // zero or less advances nothing.
                kotlin.Unit
            }
        }
    }
}
