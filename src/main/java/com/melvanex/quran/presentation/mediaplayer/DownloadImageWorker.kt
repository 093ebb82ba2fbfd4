package com.melvanex.quran.presentation.mediaplayer

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import java.io.File
import java.net.URL

// Downloads a chapter's album art (EXTRA_DOWNLOAD_URL) into the player's cache (EXTRA_STORAGE_URI),
// as app.albumart.AlbumArtFetcher asks for it; the next queue of that chapter shows it.
class DownloadImageWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        val url = inputData.getString("EXTRA_DOWNLOAD_URL") ?: return Result.failure()
        val target = File(inputData.getString("EXTRA_STORAGE_URI") ?: return Result.failure())
        val partial = File(target.path + ".part")
        return try {
            URL(url).openStream().use { input -> partial.outputStream().use { input.copyTo(it) } }
            if (partial.renameTo(target)) Result.success() else Result.retry()
        } catch (e: java.io.IOException) {
            partial.delete()
            Result.retry()
        }
    }
}
