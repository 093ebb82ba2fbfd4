/*
 * Builds file locations under the app's external files directory: one folder per reciter name, a
 * chapter entry inside it, and chapter mp3 files.
 */
package app.download3

import android.content.Context
import java.io.File

class DownloadPaths(private val context: Context) {
    fun getAudioFile(reciterDir: File?, chapterId: Int, reciterName: String): File {
        return File(reciterDir, "$chapterId.mp3")
    }

    fun getChapterFile(chapterId: Int, reciterName: String): File? {
        val reciterDir = getReciterDir(reciterName)
        reciterDir ?: return null
        return File(reciterDir, "$chapterId")
    }

    fun getReciterDir(reciterName: String): File? {
        // getExternalFilesDir can return null, for example when shared storage is unavailable, and
        // callers then receive null.
        val externalDir = context.getExternalFilesDir(null)
        externalDir ?: return null
        return File(externalDir.path + File.separator + reciterName)
    }
}
