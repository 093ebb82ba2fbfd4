/*
 * Describes a download of every chapter for one reciter and turns it into WorkManager Data for
 * status reporting.
 */
package app.download3

import androidx.work.Data
import app.repository.ProgressType
import app.audio.Reciter

/*
    Progress type for downloading all chapters
 */
data class AllChaptersDownload(
    val reciter: Reciter
) : ProgressType() {
    override fun toString(): String = "AllChapters(reciter=$reciter)"

    /**
     * Only the type tag and reciter id are set; unlike the other types, no chapter key is written.
     */
    override fun toStatus(): Data {
        return Data.Builder()
            .putString("PARAM_DOWNLOAD_TYPE", "DOWNLOAD_TYPE_ALL")
            .putInt("PARAM_RECITER_ID_KEY", reciter.id)
            .build()
    }
}
