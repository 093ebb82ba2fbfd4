/*
 * Sets the download_status of one download_audio row, found by id, to the text form of a
 * DownloadStatus given by AudioDownloadDao.statusToString.
 */
package app.database2

import androidx.sqlite.SQLiteConnection
import app.database.entity.DownloadStatus

class DownloadStatusUpdate(
    val dao: AudioDownloadDao,
    val status: DownloadStatus,
    val id: Long,
) : (SQLiteConnection) -> Unit {
    override fun invoke(_connection: SQLiteConnection) {
        val _sql = "UPDATE download_audio SET download_status=? WHERE id = ?"
        val _stmt = _connection.prepare(_sql)
        try {
            val _argIndex = 1
            val statusText = AudioDownloadDao.statusToString(status)
            _stmt.bindText(_argIndex, statusText)
            val _argIndex_1 = 2
            _stmt.bindLong(_argIndex_1, id)
            // An id that matches no row updates nothing and raises no error.
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }
}
