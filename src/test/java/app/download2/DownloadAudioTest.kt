package app.download2

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.testing.WorkManagerTestInitHelper
import app.audio.Reciter
import app.database.openAppDatabase
import app.download.DownloadRepository
import app.download3.AllChaptersDownload
import app.download3.ChapterDownload
import app.download3.ContextHolder
import app.network3.NetworkMonitor
import app.repository.ChapterRepository
import app.settings2.DownloadVisibilityStore
import com.melvanex.quran.R
import com.melvanex.quran.presentation.MainActivity
import com.melvanex.quran.presentation.screens.downloadaudio.DownloadAudioFragment
import com.melvanex.quran.presentation.utils.downloads.VerseDownloadWorker
import concurrency.CoroutineDispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class DownloadAudioTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    private val database = openAppDatabase(context)
    private val repository = DownloadRepository(
        database.audioDownloadDao(), database.chapterVersesDao(), DownloadVisibilityStore(context, CoroutineDispatchers())
    )
    private val controller = Robolectric.buildActivity(MainActivity::class.java)

    private val connectivity = context.getSystemService(ConnectivityManager::class.java)

    private fun online(internet: Boolean) {
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (internet) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    @Before
    fun workManager() {
        online(true)
        // The work is kept, not run: the worker's own test runs it
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder().setExecutor { }.build())
    }

    @After
    fun close() {
        if (controller.get().lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.CREATED)) controller.destroy()
        database.close()
    }

    private fun idle() = repeat(50) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }

    private fun viewModel() = ChapterDownloadViewModel(
        ChapterRepository(database.chapterVersesDao()), repository, ContextHolder(context), NetworkMonitor(context)
    )

    // The input of each download that was asked of VerseDownloadWorker
    private fun downloads(): List<Data> {
        val workSpecs = WorkManagerImpl.getInstance(context).workDatabase.workSpecDao()
        return WorkManager.getInstance(context).getWorkInfosByTag(VerseDownloadWorker::class.java.name).get()
            .map { workSpecs.getWorkSpec(it.id.toString())!!.input }
    }

    private fun screen(): DownloadAudioFragment {
        val activity = controller.setup().get()
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: android.content.Context) {
                if (f is DownloadAudioFragment) f.viewModelFactory = viewModelFactory { initializer { viewModel() } }
            }
        }, true)
        activity.navController.navigate(R.id.downloadAudioFragment, bundleOf("chapterId" to 112, "reciterId" to Reciter.ABDUL_BASIT_MURATTAL.id))
        idle()
        return activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment as DownloadAudioFragment
    }

    @Test
    fun theScreenDownloadsTheChosenChapter() {
        val fragment = screen()
        assertTrue(fragment.binding.tvChapter.text.isNotEmpty())

        fragment.binding.downloadChapterToggle.performClick()
        fragment.binding.btnDownload.performClick()
        idle()

        assertEquals(listOf(ChapterDownload(112, Reciter.ABDUL_BASIT_MURATTAL).toStatus()), downloads())

        fragment.binding.btnBack.performClick()
        idle()
        assertEquals(R.id.homeFragment, controller.get().navController.currentDestination?.id)
    }

    @Test
    fun theFirstChoiceStandsAndNothingIsAskedWithoutAChoiceOrAConnection() {
        val fragment = screen()
        // Without a choice the button downloads nothing
        fragment.binding.btnDownload.performClick()
        idle()
        assertTrue(downloads().isEmpty())

        // All chapters chosen first: the chapter's toggle unchecks the other but the choice stays
        fragment.binding.downloadAllToggle.performClick()
        fragment.binding.downloadChapterToggle.performClick()
        assertEquals(false, fragment.binding.downloadAllToggle.isChecked)
        assertEquals(DownloadChoice.DOWNLOAD_ALL, fragment.viewModel.downloadChapter.value)

        // Offline: nothing asked, the screen says why
        online(false)
        fragment.binding.btnDownload.performClick()
        idle()
        assertTrue(downloads().isEmpty())
        assertEquals(context.getString(R.string.download_audio_no_connection), fragment.binding.tvProgress.text.toString())

        online(true)
        fragment.binding.btnDownload.performClick()
        idle()
        assertEquals(listOf(AllChaptersDownload(Reciter.ABDUL_BASIT_MURATTAL).toStatus()), downloads())
    }
}
