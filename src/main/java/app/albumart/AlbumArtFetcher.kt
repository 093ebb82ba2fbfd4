package app.albumart

import android.content.Context
import app.events.Command
import app.events.CommandHandler
import com.melvanex.quran.R
import com.melvanex.quran.presentation.mediaplayer.DownloadImageWorker
import java.io.File
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import q4.j_2
import q4.z_2
import q4.e_2
import r4.r_2
import A4.h_2
import Ee.f_2
import payment.a_2

class AlbumArtFetcher(
    private val context: Context
) : CommandHandler {
    override suspend fun handle(command: Command): Any {

        return handleChapterArtRequest(command as ChapterArtRequest)
    }

    private fun handleChapterArtRequest(command: ChapterArtRequest): String {
        val fileName = "${command.chapterId}.jpg"
        val downloadUrl = context.getString(R.string.chapter_art_download_url, command.chapterId.toString())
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
                val input = j_2(inputValues)
                a_2.E(input)

                h_2.b
                val constraints = e_2(
                    h_2(null),
                    2,
                    false,
                    false,
                    false,
                    false,
                    -1L,
                    -1L,
                    f_2.K0(LinkedHashSet<Any>())
                )

                val downloadPrayerJob = z_2(DownloadImageWorker::class.java)
                    .a("DownloadImageWorker")
                downloadPrayerJob.c.j = constraints
                downloadPrayerJob.c.e = input

                r_2.e(context).b(
                    "DownloadImageWorker",
                    2,
                    downloadPrayerJob.b()
                )
                return downloadUrl
            }
            return imageUri
        }
    }
}
