/*
 * Holds three unrelated callbacks chosen by kind: a per-reciter download count for one chapter,
 * web view layout setup, and a step of a SaveBookmarksState. Depending on kind, number is the
 * chapter, the background color or the step size. target is correspondingly the DAO, the WebView
 * or the state.
 */
package app.database2

import android.view.ViewGroup
import android.webkit.WebView
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.converter.Lock
import app.database.entity.ReciterDownloadCount
import app.util2.HashUtils
import app.util2.SaveBookmarksState

// kind 0 counts downloads per reciter, kind 1 sets up a web view, other kinds move the given state
class ReciterProgressQuery(val number: Int, val kind: Int, val target: Any) : Function1<Any?, Any?> {

    /**
     * Fixes kind 0, so the target is the DAO and number is the chapter.
     */
    constructor(chapter: Int, owner: AudioDownloadDao) : this(chapter, 0, owner)

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val conn = p1 as SQLiteConnection
                // Only DOWNLOADED and PENDING rows are counted, and PENDING_CANCEL and FAILED
                // count toward neither. So rows DOWNLOADED, DOWNLOADED, PENDING and FAILED for one
                // reciter give 2 finished and 1 pending.
                val sql = """
            SELECT reciter,
                SUM(CASE WHEN download_status =  'DOWNLOADED' THEN 1 ELSE 0 END) as finished_downloads,
                SUM(CASE WHEN download_status =  'PENDING' THEN 1 ELSE 0 END) as pending_downloads
                FROM download_audio WHERE chapter = ? GROUP BY reciter
        """
                val stmt: SQLiteStatement = conn.prepare(sql)
                try {
                    stmt.bindLong(1, number.toLong())
                    val result = mutableListOf<ReciterDownloadCount>()
                    while (stmt.step()) {
                        // Columns are read by position, matching the order of the SELECT list.
                        result.add(ReciterDownloadCount(
                            reciter = Lock.fromString(stmt.getText(0)),
                            finished_downloads = stmt.getLong(1).toInt(),
                            pending_downloads = stmt.getLong(2).toInt()
                        ))
                    }
                    return result
                } finally {
                    stmt.close()
                }
            }
            1 -> {
                val layoutParams = (ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                ))
                val thisArg = target as WebView
                thisArg.setLayoutParams(layoutParams)
                // number is passed as a color int.
                thisArg.setBackgroundColor(number)
                return thisArg
            }
            else -> {
                HashUtils.advance(target as SaveBookmarksState, number)
                kotlin.Unit
            }
        }
    }
}
