/*
 * Writes one DownloadAudioEntity through Room's insert adapter. createQuery picks the conflict
 * rule by kind, and bind fills the five placeholders in column order.
 */
package app.database2

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import app.converter.Lock
import app.database.entity.DownloadAudioEntity

// kind 0 ignores conflicting rows, other kinds replace them
class DownloadAudioInsertAdapter(val kind: Int, val owner: AudioDownloadDao) : EntityInsertAdapter<DownloadAudioEntity>() {
    public override fun createQuery(): String = when (this.kind) {
        // nullif turns a bound id of 0 into NULL, and with an integer primary key SQLite then
        // assigns a new id.
        0 -> "INSERT OR IGNORE INTO `download_audio` (`id`,`reciter`,`chapter`,`verse`,`download_status`) VALUES (nullif(?, 0),?,?,?,?)"
        else -> "INSERT OR REPLACE INTO `download_audio` (`id`,`reciter`,`chapter`,`verse`,`download_status`) VALUES (nullif(?, 0),?,?,?,?)"
    }

    public override fun bind(statement: SQLiteStatement, entity: DownloadAudioEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, Lock.toStringValue(entity.reciter))
        statement.bindLong(3, entity.chapter.toLong())
        statement.bindLong(4, entity.verse.toLong())
        statement.bindText(5, AudioDownloadDao.statusToString(entity.status))
    }
}
