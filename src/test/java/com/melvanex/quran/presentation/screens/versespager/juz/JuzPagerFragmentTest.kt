package com.melvanex.quran.presentation.screens.versespager.juz

import analytics.screens.ScreenAnalyticsReporter
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.media3.session.MediaSessionService
import app.analytics.AnalyticsLogger
import app.device.DeviceIdResolver
import app.dravivo.ReaderParts
import app.dravivo.VersesFragment
import app.juz.JuzRepositoryHolder
import app.juz.ui.JuzPagerViewModel
import app.repository.AnalyticsRepository
import app.repository.JuzRepository
import app.repository.SignedOutAuthRepository
import app.repository.VersesRepository
import app.settings2.DeviceSettings
import app.support.AyahSummaryBuilder
import app.support.PlaybackController
import app.albumart.AlbumArtFetcher
import app.verses.VerseListUseCase
import com.melvanex.quran.R
import com.melvanex.quran.presentation.MainActivity
import com.melvanex.quran.presentation.mediaplayer.service.PlaybackService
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

// The juz pager opened in MainActivity at a juz: a page a juz at the juz's page, the sheet's title the juz's name.
@RunWith(RobolectricTestRunner::class)
class JuzPagerFragmentTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val parts = ReaderParts(context)
    private val juzs = JuzRepository(parts.database)
    private val controller = Robolectric.buildActivity(MainActivity::class.java)
    // The player connects to the session service, as the system binds it
    private val service = Robolectric.buildService(PlaybackService::class.java).create().also {
        val binder = it.get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE))
        shadowOf(context as Application).setComponentNameAndServiceForBindService(ComponentName(context, PlaybackService::class.java), binder)
    }

    private fun juzPagerViewModel() = JuzPagerViewModel(
        parts.chapters,
        parts.quranSettings,
        AyahSummaryBuilder(parts.quranSettings),
        PlaybackController(context, parts.store, VerseListUseCase(parts.chapters, parts.quranSettings, parts.store, AlbumArtFetcher(context)), parts.readListen),
        AnalyticsLogger(
            SignedOutAuthRepository(), DeviceIdResolver(DeviceSettings(context, parts.dispatchers)),
            ScreenAnalyticsReporter(AnalyticsRepository(parts.database.analyticScreenNameDao())), parts.dispatchers
        ),
        JuzRepositoryHolder(juzs),
        parts.store,
        VerseWithChapterLoader(parts.readListen, VersesRepository(parts.database.discoverDao())),
    )

    private val factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            if (modelClass == JuzPagerViewModel::class.java) juzPagerViewModel() as T else parts.factory.create(modelClass)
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

    @Test
    fun thePagerOpensAtItsJuzAndNamesIt() {
        val all = runBlocking { (juzs.loadJuzs() as Success).data }
        val activity = controller.setup().get()
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: Context) {
                if (f is JuzPagerFragment) f.viewModelFactory = factory
                if (f is VersesFragment) f.stateHolder = factory
            }
        }, true)
        val last = all.last()
        activity.navController.navigate(R.id.action_global_navigation_juz_pager, bundleOf("partId" to last.partId))
        idleUntil { activity.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment is JuzPagerFragment }
        val fragment = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment as JuzPagerFragment
        val pager = fragment.binding.pager
        idleUntil { pager.adapter?.itemCount == all.size && pager.currentItem == all.size - 1 }
        assertEquals(all.size, pager.adapter!!.itemCount)
        assertEquals(all.size - 1, pager.currentItem)

        val label = fragment.binding.content.headerBinding.contextLabel
        idleUntil { label.text.isNotEmpty() }
        assertEquals(last.name, label.text.toString())
    }
}
