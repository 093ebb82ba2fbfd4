/*
 * Runs one of two unrelated actions, chosen by switchId, on a single untyped input. It either
 * deletes a chapter's downloaded audio for one reciter through a database connection, or records a
 * text layout's overflow into Compose state. Every constructor value except chapter and switchId
 * is untyped, so each branch casts owner, reciter and input to what it needs, and a mismatch
 * throws ClassCastException.
 */
package app.database2

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult
import androidx.sqlite.SQLiteConnection
import app.audio.Reciter
import app.converter.Lock

class AudioCleanupAction(
    val owner: Any,
    val chapter: Int,
    val switchId: Int,
    val reciter: Any,
) : (Any) -> Unit {
    override fun invoke(input: Any) {
        when (switchId) {
            0 -> {
                val dao = owner as AudioDownloadDao
                val reciterValue = reciter as Reciter
                val _connection = input as SQLiteConnection
                val _stmt = _connection.prepare("DELETE FROM download_audio WHERE chapter = ? AND reciter = ?")
                val chapterArg = chapter.toLong()
                try {
                    _stmt.bindLong(1, chapterArg)
                    // The reciter is matched as the text that Lock.toStringValue returns, so rows
                    // whose stored text differs from it are left in place.
                    _stmt.bindText(2, Lock.toStringValue(reciterValue))
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
            }
            else -> {
                // Text counts as overflowing when it is clipped or exceeds the line limit
                val layoutResult = input as TextLayoutResult
                val result = layoutResult.hasVisualOverflow
                (owner as MutableState<Boolean>).value = result || layoutResult.multiParagraph.lineCount > this.chapter
                (reciter as MutableIntState).intValue = chapter
            }
        }
    }
}
