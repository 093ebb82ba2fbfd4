/*
 * Resolves a chapter's art to a cached local JPEG path when one exists; otherwise it queues a
 * background download and returns the remote URL so the caller has something to show now. Both the
 * file name and the download URL come from chapterId. The worker is given the same cache path that
 * is checked here, so once it finishes, later calls find the file and return the local path.
 */
package app.albumart

import android.content.Context
import app.events.Command
import app.events.CommandHandler
import com.melvanex.quran.R
import com.melvanex.quran.presentation.mediaplayer.DownloadImageWorker
import java.io.File
import java.util.LinkedHashMap
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

class AlbumArtFetcher(
    private val context: Context
) : CommandHandler {
    override suspend fun handle(command: Command): Any {

        // Only ChapterArtRequest is accepted, and any other command fails this cast.
        return handleChapterArtRequest(command as ChapterArtRequest)
    }

    private fun handleChapterArtRequest(command: ChapterArtRequest): String {
        val fileName = "${command.chapterId}.jpg"
        val downloadUrl = context.getString(R.string.chapter_art_download_url, command.chapterId.toString())
        // For example, chapterId 2 gives "<cacheDir>/album_art/2.jpg", and the worker writes to
        // that same path.
        val imageUri = "${context.cacheDir}/album_art/${fileName}"
        val imageFile = File(imageUri)
        if (imageFile.exists()) {
            // Return local URI
            return imageFile.absolutePath
        } else {
            // set up required folders
            File(imageUri).parentFile?.mkdirs()
            if (!File(imageUri).exists()) {
                // file does not exist, start the worker to download
                // worker input: the remote image URL and the local target path
                val inputValues = LinkedHashMap<String, Any?>()
                inputValues["EXTRA_DOWNLOAD_URL"] = downloadUrl
                inputValues["EXTRA_STORAGE_URI"] = imageUri
                val input = Data.Builder().putAll(inputValues).build()

                val constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()

                val downloadPrayerJob = OneTimeWorkRequest.Builder(DownloadImageWorker::class.java)
                    .addTag("DownloadImageWorker")
                    .setConstraints(constraints)
                    .setInputData(input)

                // With KEEP under one fixed unique name, a request made while a download is still
                // queued or running is not added, even if it is for another chapter.
                WorkManager.getInstance(context).enqueueUniqueWork(
                    "DownloadImageWorker",
                    ExistingWorkPolicy.KEEP,
                    downloadPrayerJob.build()
                )
                // This call returns the remote URL; once the worker has saved the file, the next
                // call returns the local path.
                return downloadUrl
            }
            return imageUri
        }
    }
}
