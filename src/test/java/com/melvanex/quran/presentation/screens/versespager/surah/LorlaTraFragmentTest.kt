package com.melvanex.quran.presentation.screens.versespager.surah

import analytics.screens.ScreenAnalyticsReporter
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.media3.session.MediaSessionService
import com.melvanex.quran.presentation.mediaplayer.service.PlaybackService
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.albumart.AlbumArtFetcher
import app.albumart.DownloadRepositoryHolder
import app.analytics.AnalyticsLogger
import app.device.DeviceIdResolver
import app.download.DownloadRepository
import app.download2.ChapterDownloadViewModel
import app.download3.ContextHolder
import com.melvanex.quran.presentation.screens.downloadaudio.DownloadAudioFragment
import app.dravivo.ReaderParts
import app.lorlatra.AudioViewModel
import app.network3.NetworkMonitor
import app.player.scroll.VersesFragment
import app.repository.AnalyticsRepository
import app.repository.VersesRepository
import app.settings2.DeviceSettings
import app.settings2.DownloadVisibilityStore
import app.support.AyahSummaryBuilder
import app.support.PlaybackController
import app.verses.VerseListUseCase
import com.melvanex.quran.R
import com.melvanex.quran.presentation.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import result.Success
import verse.VerseWithChapterLoader

// The surah pager opened in MainActivity at a chapter: a page a chapter at the chapter's page, its title the
// chapter's name, the pages turned by the view model; the download mark opens the chapter's downloads.
@RunWith(RobolectricTestRunner::class)
class LorlaTraFragmentTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val parts = ReaderParts(context)
    private val controller = Robolectric.buildActivity(MainActivity::class.java)
    // The player connects to the session service, as the system binds it
    private val service = Robolectric.buildService(PlaybackService::class.java).create().also {
        val binder = it.get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE))
        shadowOf(context as Application).setComponentNameAndServiceForBindService(ComponentName(context, PlaybackService::class.java), binder)
    }

    private val downloads = DownloadRepository(
        parts.database.audioDownloadDao(), parts.database.chapterVersesDao(), DownloadVisibilityStore(context, parts.dispatchers)
    )

    private fun audioViewModel(): AudioViewModel {
        val store = parts.store
        return AudioViewModel(
            parts.chapters,
            NetworkMonitor(context),
            parts.quranSettings,
            DownloadRepositoryHolder(downloads),
            AyahSummaryBuilder(parts.quranSettings),
            PlaybackController(context, store, VerseListUseCase(parts.chapters, parts.quranSettings, store, AlbumArtFetcher(context)), parts.readListen),
            AnalyticsLogger(
                app.repository.SignedOutAuthRepository(), DeviceIdResolver(DeviceSettings(context, parts.dispatchers)),
                ScreenAnalyticsReporter(AnalyticsRepository(parts.database.analyticScreenNameDao())), parts.dispatchers
            ),
            store,
            VerseWithChapterLoader(parts.readListen, VersesRepository(parts.database.discoverDao())),
            context,
        )
    }

    private val factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            when (modelClass) {
                AudioViewModel::class.java -> audioViewModel() as T
                ChapterDownloadViewModel::class.java ->
                    ChapterDownloadViewModel(parts.chapters, downloads, ContextHolder(context), NetworkMonitor(context)) as T
                else -> parts.factory.create(modelClass)
            }
    }

    @After
    fun close() {
        controller.destroy()
        service.destroy()
        parts.database.close()
    }

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun idle() = repeat(50) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }

    private fun screen(chapterId: Int): LorlaTraFragment {
        val activity = controller.setup().get()
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: Context) {
                if (f is LorlaTraFragment) f.viewModelFactory = factory
                if (f is VersesFragment) f.viewModelFactory = factory
                if (f is DownloadAudioFragment) f.viewModelFactory = factory
            }
        }, true)
        activity.navController.navigate(R.id.action_global_navigation_surah_pager, bundleOf("chapterId" to chapterId, "showTabArrowBack" to true))
        idle()
        return activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment as LorlaTraFragment
    }

    @Test
    fun thePagerOpensAtItsChapterAndItsDownloadMarkOpensTheChaptersDownloads() {
        val fragment = screen(1)
        val chapters = runBlocking { (parts.chapters.getChapters() as Success).data }
        val pager = fragment.binding.pager
        idleUntil { pager.adapter?.itemCount == chapters.size && fragment.binding.title.text.toString() == chapters[0].name }
        assertEquals(chapters.size, pager.adapter!!.itemCount)
        assertEquals(0, pager.currentItem)
        assertEquals(chapters[0].name, fragment.binding.title.text.toString())

        // The view model turns the pager, and back
        fragment.pagerViewModel.emitVerseIndex(1)
        idleUntil { pager.currentItem == 1 }
        assertEquals(1, pager.currentItem)
        fragment.pagerViewModel.emitVerseIndex(0)
        idleUntil { pager.currentItem == 0 }

        fragment.binding.imageTwo.performClick()
        idle()
        val activity = controller.get()
        assertEquals(R.id.downloadAudioFragment, activity.navController.currentDestination?.id)
        assertEquals(1, activity.navController.currentBackStackEntry!!.arguments!!.getInt("chapterId"))
    }
}
