/*
 * Describes a download of one chapter for one reciter, shown readably by toString and packed as
 * WorkManager Data by toStatus.
 */
package app.download3

import androidx.work.Data
import app.repository.ProgressType
import app.audio.Reciter

/*
    Progress type referencing specific chapter
 */
data class ChapterDownload(
    val chapterId: Int,
    val reciter: Reciter
) : ProgressType() {
    override fun toString(): String = "Chapter(chapterId=$chapterId, reciter=$reciter)"

    /**
     * Uses the same reciter key as the all-chapters type and adds the chapter id under its own
     * key.
     */
    override fun toStatus(): Data {
        return Data.Builder()
            .putString("PARAM_DOWNLOAD_TYPE", "DOWNLOAD_TYPE_CHAPTER")
            .putInt("PARAM_RECITER_ID_KEY", reciter.id)
            .putInt("PARAM_CHAPTER_ID_KEY", chapterId)
            .build()
    }
}
