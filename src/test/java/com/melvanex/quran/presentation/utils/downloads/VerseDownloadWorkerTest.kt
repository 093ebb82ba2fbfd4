/*
 * Runs VerseDownloadWorker against a local HTTP server process that serves recitation files from a
 * temporary folder, with a real app database and DownloadRepository behind it. Each test builds
 * the worker by hand, sets its dependencies directly and calls doWork. It then checks the files
 * written under DownloadPaths and the download states read back from the repository. The server's
 * base URL reaches the worker only through the audio_base_url string of a wrapped context, so the
 * server must have printed its URL before any worker is built.
 */
package com.melvanex.quran.presentation.utils.downloads

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import app.audio.Reciter
import app.constants2.AudioRemoteUrlProvider
import app.database.openAppDatabase
import app.download.DownloadRepository
import app.download3.ChapterDownload
import app.download3.DownloadPaths
import app.repository.ChapterRepository
import app.settings2.DownloadVisibilityStore
import com.melvanex.quran.R
import concurrency.CoroutineDispatchers
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.nio.file.Files
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class VerseDownloadWorkerTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    private val dispatchers = CoroutineDispatchers()
    private val database = openAppDatabase(context)
    /**
     * The repository is built on the same database whose chapter DAO the worker's
     * ChapterRepository reads, so the states the worker writes are the ones the tests read back.
     */
    private val repository = DownloadRepository(
        database.audioDownloadDao(), database.chapterVersesDao(), DownloadVisibilityStore(context, dispatchers)
    )
    private val paths = DownloadPaths(context)
    private val reciter = Reciter.ABDUL_BASIT_MURATTAL

    // The recitation server's stand-in on a folder of chapters 112 and 113 of the reciter, but 113:5
    private val folder = Files.createTempDirectory("recitations").toFile().apply {
        // Each file holds a short text naming its chapter and verse, so a test can tell from a
        // downloaded file's contents which file the server sent.
        for ((chapter, verses) in listOf(112 to 4, 113 to 4)) {
            for (verse in 1..verses) {
                // The name is the three-digit chapter and then the three-digit verse, so 112:1
                // becomes 112001.mp3 under the reciter's name.
                File(this, "${reciter.name}/%03d%03d.mp3".format(chapter, verse))
                    .apply { parentFile!!.mkdirs() }.writeText("mp3 $chapter:$verse")
            }
        }
    }
    /**
     * Starts a separate JVM on a single-file Java source with the folder as its argument; field
     * initializers run for each test instance, so each test gets its own server and folder.
     */
    private val server = ProcessBuilder(
        File(System.getProperty("java.home"), "bin/java").path, "stubs/recitation-server/RecitationServer.java", folder.path
    ).start()
    /**
     * Blocks until the server prints its first line, which becomes the base URL; if the process
     * never prints, the test class cannot be constructed.
     */
    private val serverUrl = BufferedReader(InputStreamReader(server.inputStream)).readLine()

    // @string/audio_base_url pointed at the stand-in
    private val standInContext = object : ContextWrapper(context) {
        val resources = object : Resources(context.assets, context.resources.displayMetrics, context.resources.configuration) {
            // Only getString(Int) is overridden; every other lookup goes to the application's own
            // resources.
            override fun getString(id: Int): String =
                if (id == R.string.audio_base_url) serverUrl else super.getString(id)
        }

        override fun getResources(): Resources = resources
    }

    @After
    fun close() {
        server.destroy()
        database.close()
        folder.deleteRecursively()
    }

    private fun work(input: Data): ListenableWorker.Result = runBlocking {
        // The worker's fields are assigned after build and before doWork, which reads them.
        val worker = TestListenableWorkerBuilder.from(context, VerseDownloadWorker::class.java).setInputData(input).build()
        worker.filePathProvider = paths
        worker.chapterRepository = ChapterRepository(database.chapterVersesDao())
        worker.downloadAudioRepository = repository
        worker.dispatchers = dispatchers
        worker.audioRemoteUrlProvider = AudioRemoteUrlProvider(standInContext)
        worker.doWork()
    }

    private fun verseFile(chapter: Int, verse: Int) =
        paths.getAudioFile(paths.getChapterFile(chapter, reciter.name), verse, reciter.name)

    private fun deletion(chapter: Int) = Data.Builder()
        .putAll(ChapterDownload(chapter, reciter).toStatus())
        .putString(VerseDownloadWorker.PARAM_DOWNLOAD_TYPE, VerseDownloadWorker.DOWNLOAD_TYPE_DELETE)
        .build()

    @Test
    fun aChaptersVersesAreDownloadedAndDeleted() = runBlocking {
        assertEquals(ListenableWorker.Result.success(), work(ChapterDownload(112, reciter).toStatus()))

        for (verse in 1..4) assertEquals("mp3 112:$verse", verseFile(112, verse).readText())
        // single() also asserts that exactly one download state exists.
        val state = repository.getDownloadStates().first().single()
        assertEquals(reciter, state.reciter)
        assertEquals(4, state.finishedDownloads)
        assertEquals(0, state.pendingDownloads)

        // Deleting the chapter removes its files and its rows
        assertEquals(ListenableWorker.Result.success(), work(deletion(112)))
        assertFalse(paths.getChapterFile(112, reciter.name)!!.exists())
        assertTrue(repository.getDownloadStates().first().isEmpty())
    }

    @Test
    fun aVerseThatTheServerLacksFailsTheDownload() = runBlocking {
        // The folder has only four files for chapter 113, so the worker is expected to report
        // failure when it reaches verse 5.
        assertEquals(ListenableWorker.Result.failure(), work(ChapterDownload(113, reciter).toStatus()))

        // Four verses downloaded, the fifth failed and not written
        val state = repository.getDownloadStates().first().single()
        assertEquals(4, state.finishedDownloads)
        assertEquals(0, state.pendingDownloads)
        assertTrue(verseFile(113, 4).exists())
        assertFalse(verseFile(113, 5).exists())
    }
}
