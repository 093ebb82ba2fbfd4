/*
 * Describes a download of a single verse of a chapter for one reciter, with a readable toString
 * and a toStatus that packs it into WorkManager Data.
 */
package app.download3

import androidx.work.Data
import app.repository.ProgressType
import app.audio.Reciter

/*
Progress type referencing specific verse
*/
data class VerseDownload(
    val chapterId: Int,
    val verse: Int,
    val reciter: Reciter
) : ProgressType() {
    override fun toString(): String =
        "Verse(chapterId=$chapterId, verse=$verse, reciter=$reciter)"

    /**
     * Extends the chapter payload with the verse number; PARAM_DOWNLOAD_TYPE lets readers tell the
     * three kinds apart.
     */
    override fun toStatus(): Data {
        return Data.Builder()
            .putString("PARAM_DOWNLOAD_TYPE", "DOWNLOAD_TYPE_VERSE")
            .putInt("PARAM_RECITER_ID_KEY", reciter.id)
            .putInt("PARAM_CHAPTER_ID_KEY", chapterId)
            .putInt("PARAM_VERSE_KEY", verse)
            .build()
    }
}
