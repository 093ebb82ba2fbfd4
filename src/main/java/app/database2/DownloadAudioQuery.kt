/*
 * Reads the download_audio table on a given connection in one of two ways, chosen by switchId. One
 * returns per-reciter counts of finished and pending downloads; the other returns every pending
 * row as a DownloadAudioEntity. Reciter text is turned back into a reciter through the DAO's
 * converter, and each row's status text goes through AudioDownloadDao.statusFromString. Both
 * return List<Any>, so the caller casts elements to ReciterDownloadCount or DownloadAudioEntity
 * according to the switchId it used.
 */
package app.database2

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.database.entity.DownloadAudioEntity
import app.database.entity.ReciterDownloadCount

class DownloadAudioQuery(
    val switchId: Int,
    val dao: AudioDownloadDao,
) : (SQLiteConnection) -> List<Any> {
    override fun invoke(_connection: SQLiteConnection): List<Any> {
        return when (switchId) {
            0 -> {
                // Each SUM counts one status per reciter, and any other status adds to neither.
                // For example, a reciter with 3 downloaded, 1 pending and 2 other rows gives (3,
                // 1).
                val _stmt = _connection.prepare("\n" +
                        "            SELECT reciter,\n" +
                        "                SUM(CASE WHEN download_status = 'DOWNLOADED' THEN 1 ELSE 0 END) as finished_downloads,\n" +
                        "                SUM(CASE WHEN download_status = 'PENDING' THEN 1 ELSE 0 END) as pending_downloads\n" +
                        "                FROM download_audio GROUP BY reciter\n" +
                        "        ")
                val _result: ArrayList<Any>
                try {
                    _result = ArrayList()
                    while (_stmt.step()) {
                        val reciter = dao.reciterConverter.toReciter(_stmt.getText(0))
                        _result.add(ReciterDownloadCount(reciter, _stmt.getLong(1).toInt(), _stmt.getLong(2).toInt()))
                    }
                } finally {
                    _stmt.close()
                }
                _result
            }
            else -> {
                val _stmt = _connection.prepare("SELECT * from download_audio WHERE download_status = 'PENDING'")
                val _result: ArrayList<Any>
                try {
                    // SELECT * has no fixed column order, so indexes are resolved by name once,
                    // before the loop.
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfReciter = getColumnIndexOrThrow(_stmt, "reciter")
                    val _columnIndexOfChapter = getColumnIndexOrThrow(_stmt, "chapter")
                    val _columnIndexOfVerse = getColumnIndexOrThrow(_stmt, "verse")
                    val _columnIndexOfDownloadStatus = getColumnIndexOrThrow(_stmt, "download_status")
                    _result = ArrayList()
                    while (_stmt.step()) {
                        val rowId = _stmt.getLong(_columnIndexOfId)
                        val reciter = dao.reciterConverter.toReciter(_stmt.getText(_columnIndexOfReciter))
                        val chapter = _stmt.getLong(_columnIndexOfChapter).toInt()
                        val verse = _stmt.getLong(_columnIndexOfVerse).toInt()
                        val status = AudioDownloadDao.statusFromString(_stmt.getText(_columnIndexOfDownloadStatus))
                        _result.add(DownloadAudioEntity(rowId, reciter, chapter, verse, status))
                    }
                } finally {
                    _stmt.close()
                }
                _result
            }
        }
    }
}
