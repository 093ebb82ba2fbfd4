/*
 * Tests the album-art download path. AlbumArtFetcher answers a request for art that has no file by
 * returning a remote URL and enqueuing unique work named DownloadImageWorker. DownloadImageWorker
 * is then run directly through TestWorkerBuilder against a loopback HttpServer. That server
 * answers only /112.jpg; any other path falls through to HttpServer's built-in 404.
 */
package com.melvanex.quran.presentation.mediaplayer

import android.app.Application
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.TestWorkerBuilder
import androidx.work.workDataOf
import app.albumart.AlbumArtFetcher
import app.albumart.ChapterArtRequest
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DownloadImageWorkerTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    /**
     * These bytes are what the server sends, and the downloaded file is compared with them byte
     * for byte.
     */
    private val image = byteArrayOf(-1, -40, -1, -32, 1, 2, 3)
    /**
     * Port 0 lets the OS choose a free port on the loopback address, and the tests read it back
     * from server.address.port. start() runs inside apply, so the server is serving before any
     * test method runs.
     */
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/112.jpg") { exchange ->
            exchange.sendResponseHeaders(200, image.size.toLong())
            exchange.responseBody.use { it.write(image) }
        }
        start()
    }

    /**
     * A zero delay frees the port at once; each test instance builds and starts its own server.
     */
    @After
    fun stop() {
        server.stop(0)
    }

    @Test
    fun missingArtIsDownloadedByTheWorker() = runBlocking {
        // The player asks for art that isn't there: it gets the remote url, and the worker is queued
        val url = AlbumArtFetcher(context).handle(ChapterArtRequest(112))
        assertEquals("https://images.example/chapters/112.jpg", url)
        // single() throws unless exactly one unique work named DownloadImageWorker has been
        // queued.
        val queued = WorkManager.getInstance(context).getWorkInfosForUniqueWork("DownloadImageWorker").get().single()
        assertEquals(WorkInfo.State.ENQUEUED, queued.state)

        // The worker with that input, from a server that has the image
        val target = File(context.cacheDir, "album_art/112.jpg")
        // The worker gets the loopback URL rather than the one returned above, so the download
        // reaches this test's server.
        assertEquals(ListenableWorker.Result.success(), work("http://localhost:${server.address.port}/112.jpg", target))
        assertArrayEquals(image, target.readBytes())

        // A server without it: tried again later, nothing left half written
        val other = File(context.cacheDir, "album_art/113.jpg")
        // No context matches /113.jpg, so the server answers 404 and the worker is expected to ask
        // for a retry.
        assertEquals(ListenableWorker.Result.retry(), work("http://localhost:${server.address.port}/113.jpg", other))
        assertFalse(other.exists())
        // The partial download lives at the target path plus .part, and neither file may remain
        // after the failed run.
        assertFalse(File(other.path + ".part").exists())
    }

    /**
     * Runs the worker synchronously through doWork, passing the URL and target path under the keys
     * EXTRA_DOWNLOAD_URL and EXTRA_STORAGE_URI. Each call creates a new single-thread executor for
     * the worker.
     */
    private fun work(url: String, target: File): ListenableWorker.Result =
        TestWorkerBuilder.from(context, DownloadImageWorker::class.java, Executors.newSingleThreadExecutor())
            .setInputData(workDataOf("EXTRA_DOWNLOAD_URL" to url, "EXTRA_STORAGE_URI" to target.path))
            .build()
            .doWork()
}
