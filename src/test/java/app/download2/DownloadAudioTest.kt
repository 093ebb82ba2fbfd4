/*
 * Opens the download-audio screen for chapter 112 with one reciter, presses its toggles and
 * download button, and checks which download requests reach WorkManager. The WorkManager is set up
 * so that requests are stored but never run, so the test reads each request's input data back from
 * the work database. online sets the active network's capabilities, which decides whether a
 * download request is made at all. The second test also records every text the progress view
 * shows, so a short-lived message can still be checked.
 */
package app.download2

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.testing.WorkManagerTestInitHelper
import app.audio.Reciter
import app.download3.AllChaptersDownload
import app.download3.ChapterDownload
import com.melvanex.quran.R
import com.melvanex.quran.presentation.MainActivity
import com.melvanex.quran.presentation.idleUntil
import com.melvanex.quran.presentation.openScreen
import com.melvanex.quran.presentation.screens.downloadaudio.DownloadAudioFragment
import com.melvanex.quran.presentation.utils.downloads.VerseDownloadWorker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class DownloadAudioTest {
    private val context: Application = RuntimeEnvironment.getApplication()

    /**
     * The same manager whose active network online changes through its shadow.
     */
    private val connectivity = context.getSystemService(ConnectivityManager::class.java)

    /**
     * Gives the active network a new capabilities object each time; with false, the object has no
     * INTERNET capability, so the app sees the network as offline.
     */
    private fun online(internet: Boolean) {
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (internet) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    @Before
    fun workManager() {
        // Set online before WorkManager starts, so every test begins with a connection.
        online(true)
        // The work is kept, not run: the worker's own test runs it
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder().setExecutor { }.build())
    }

    // The input of each download that was asked of VerseDownloadWorker
    private fun downloads(): List<Data> {
        // WorkInfo does not carry the input data, so each request's input is read from the work
        // database's WorkSpec by id.
        val workSpecs = WorkManagerImpl.getInstance(context).workDatabase.workSpecDao()
        // The requests are found by the worker's class name, which WorkManager adds as a tag to
        // each request for that worker.
        return WorkManager.getInstance(context).getWorkInfosByTag(VerseDownloadWorker::class.java.name).get()
            .map { workSpecs.getWorkSpec(it.id.toString())!!.input }
    }

    private fun screen(): DownloadAudioFragment {
        // Chapter 112 and the Abdul Basit murattal reciter are passed as the screen's arguments.
        val fragment = openScreen<DownloadAudioFragment>(
            R.id.downloadAudioFragment, bundleOf("chapterId" to 112, "reciterId" to Reciter.ABDUL_BASIT_MURATTAL.id)
        )
        // The chapter name is bound after the arguments are read, so the screen is returned only
        // once it shows.
        idleUntil { fragment.binding.tvChapter.text.isNotEmpty() }
        return fragment
    }

    @Test
    fun theScreenDownloadsTheChosenChapter() {
        val fragment = screen()
        assertTrue(fragment.binding.tvChapter.text.isNotEmpty())

        // The chapter toggle sets the choice; the button then makes the request.
        fragment.binding.downloadChapterToggle.performClick()
        fragment.binding.btnDownload.performClick()
        idleUntil { downloads().isNotEmpty() }

        // Exactly one request is made, and its input equals the Data that ChapterDownload gives
        // for chapter 112 and this reciter.
        assertEquals(listOf(ChapterDownload(112, Reciter.ABDUL_BASIT_MURATTAL).toStatus()), downloads())

        val activity = fragment.requireActivity() as MainActivity
        fragment.binding.btnBack.performClick()
        // Back returns to the home destination; the wait covers the navigation's asynchronous
        // step.
        idleUntil { activity.navController.currentDestination?.id == R.id.homeFragment }
        assertEquals(R.id.homeFragment, activity.navController.currentDestination?.id)
    }

    @Test
    fun theFirstChoiceStandsAndNothingIsAskedWithoutAChoiceOrAConnection() {
        val fragment = screen()
        // Without a choice the button downloads nothing
        fragment.binding.btnDownload.performClick()
        // Runs all pending main-looper work, so that a request made by the click would already be
        // stored before the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(downloads().isEmpty())

        // All chapters chosen first: the chapter's toggle unchecks the other but the choice stays
        fragment.binding.downloadAllToggle.performClick()
        fragment.binding.downloadChapterToggle.performClick()
        assertEquals(false, fragment.binding.downloadAllToggle.isChecked)
        assertEquals(DownloadChoice.DOWNLOAD_ALL, fragment.viewModel.downloadChapter.value)

        // Offline: nothing asked, the screen says why (the progress, read in the background, may write over it later)
        val shown = mutableListOf<String>()
        // Records every text change, because the no-connection message can be replaced before the
        // test reads it.
        fragment.binding.tvProgress.doAfterTextChanged { shown += it.toString() }
        // Only the network is taken down; the choice made above stays as it was.
        online(false)
        fragment.binding.btnDownload.performClick()
        val noConnection = context.getString(R.string.download_audio_no_connection)
        idleUntil { noConnection in shown }
        assertTrue(downloads().isEmpty())
        assertTrue(noConnection in shown)

        // Back online, the same button makes a request with the first choice, all chapters.
        online(true)
        fragment.binding.btnDownload.performClick()
        idleUntil { downloads().isNotEmpty() }
        // The request holds all chapters for the reciter, even though the chapter toggle was
        // pressed last.
        assertEquals(listOf(AllChaptersDownload(Reciter.ABDUL_BASIT_MURATTAL).toStatus()), downloads())
    }
}
