/*
 * Builds AudioViewModel by hand from real repositories over the Robolectric application and an app
 * database, with a test WorkManager and a bound playback service for its player. Each test sets
 * the active network's internet capability, calls selectReciter or selectFirstTransition, and
 * reads the result from the view model's flows, from WorkManager's records or from the settings
 * DataStore. The fields are shared, so from test to test only the network state and any audio file
 * written to disk differ.
 */
package app.quran.audio

import android.app.Application
import com.melvanex.quran.presentation.mediaplayer.service.boundPlaybackService
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.lifecycle.viewModelScope
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import app.albumart.AlbumArtFetcher
import app.analytics.AnalyticsLogger
import app.device.DeviceIdResolver
import analytics.screens.ScreenAnalyticsReporter
import app.audio.Reciter
import app.constants2.AudioRemoteUrlProvider
import app.database.openAppDatabase
import app.download3.ContextHolder
import app.download3.DownloadPaths
import com.melvanex.quran.presentation.idleUntil
import app.lorlatra.next
import app.network3.NetworkMonitor
import app.playback.playerStatsManager
import app.repository.AnalyticsRepository
import app.repository.ChapterRepository
import app.repository.QuranSettingsRepository
import app.repository.ReadListenRepository
import app.repository.SignedOutAuthRepository
import app.settings2.DeviceSettings
import app.settings2.PlaybackStore
import app.settings2.SettingsRepository
import app.support.PlaybackController
import app.verses.VerseListUseCase
import concurrency.CoroutineDispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

// The reciter screen's view model: a reciter chosen is stored and its sample (verse 1:1) comes from its file when
// downloaded, else from its address while it downloads; offline and not downloaded, the screen is told. Both
// recitations on, the one chosen plays first.
@RunWith(RobolectricTestRunner::class)
class ReciterViewModelTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    private val dispatchers = CoroutineDispatchers()
    private val database = openAppDatabase(context)
    private val settings = SettingsRepository(context, dispatchers)
    private val quranSettings = QuranSettingsRepository(settings)
    private val chapters = ChapterRepository(database.chapterVersesDao())
    private val readListen = ReadListenRepository(database.downloadAudioDao(), PlaybackStore(context, dispatchers))
    private val store = playerStatsManager(context, dispatchers, database, settings)
    private val paths = DownloadPaths(context)
    private lateinit var viewModel: AudioViewModel
    /**
     * The controller and its VerseListUseCase share one store; close releases the controller
     * before the service is destroyed.
     */
    private val controller =
        PlaybackController(context, store, VerseListUseCase(chapters, quranSettings, store, AlbumArtFetcher(context)), readListen)

    // The view model connects its player to the session service, as the system binds it
    private val service = boundPlaybackService(context)

    /**
     * Only the active network's capabilities are replaced, and with internet false the new
     * capabilities have no INTERNET capability at all.
     */
    private fun online(internet: Boolean) {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (internet) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    @Before
    fun make() {
        // The network is online before the view model and its NetworkMonitor are made, so every
        // test starts connected unless it changes this.
        online(true)
        // The executor drops every task, so enqueued downloads stay recorded but never run or
        // finish.
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder().setExecutor { }.build())
        viewModel = AudioViewModel(
            quranSettings,
            AudioRemoteUrlProvider(context),
            ContextHolder(context),
            paths,
            controller,
            NetworkMonitor(context),
            AnalyticsLogger(
                SignedOutAuthRepository(), DeviceIdResolver(DeviceSettings(context, dispatchers)),
                ScreenAnalyticsReporter(AnalyticsRepository(database.analyticScreenNameDao())), dispatchers
            ),
            dispatchers,
        )
    }

    @After
    fun close() {
        controller.release()
        service.destroy()
        database.close()
    }

    @Test
    fun aReciterChosenIsStoredAndItsSampleComesFromItsAddressWhileItDownloads() = runBlocking {
        viewModel.selectReciter(Reciter.GHAMADI)

        // The address ends in the chapter and the verse, each padded to three digits (001 and
        // 001), for the sample verse 1:1.
        assertEquals("https://audio.example/quran/GHAMADI/001001.mp3", viewModel.pendingCommandsState.next())
        assertEquals(Reciter.GHAMADI, quranSettings.reciterFlow.first())
        // WorkManager tags each request with its worker's class name, so this finds the downloads
        // enqueued for that worker.
        val work = WorkManager.getInstance(context).getWorkInfosByTag(
            "com.melvanex.quran.presentation.utils.downloads.VerseDownloadWorker"
        ).get()
        // Exactly one download is still pending, since the executor never runs it.
        assertEquals(1, work.count { !it.state.isFinished })
    }

    @Test
    fun aDownloadedSampleComesFromItsFile() = runBlocking {
        // This is the sample's path for this reciter: verse 1 inside chapter 1's folder, created
        // with its parent directories below.
        val file = paths.getAudioFile(paths.getChapterFile(1, Reciter.HANI_RIFAI.name), 1, Reciter.HANI_RIFAI.name)
        file.parentFile!!.mkdirs()
        file.writeBytes(ByteArray(4))
        // With the network off, a sample can only come from the file on disk.
        online(false)

        viewModel.selectReciter(Reciter.HANI_RIFAI)

        assertEquals(file.path, viewModel.pendingCommandsState.next())
    }

    @Test
    fun offlineAndNotDownloadedTheScreenIsTold() = runBlocking {
        online(false)
        var told = false
        // The collector is launched and the main looper is run before selectReciter, so the
        // refresh request isn't emitted before anyone collects it.
        viewModel.viewModelScope.launch { viewModel.refreshRequestsState.collect { told = true } }
        shadowOf(android.os.Looper.getMainLooper()).idle()

        viewModel.selectReciter(Reciter.MUHAMMAD_AYYOUB)

        idleUntil { told }
        assertEquals(true, told)
    }

    @Test
    fun theRecitationChosenPlaysFirst() = runBlocking {
        // Before any choice is made, the options list loads asynchronously and has Arabic
        // selected.
        assertEquals(LanguageCode.ARABIC, viewModel.languageOptionsState.let { flow ->
            idleUntil { flow.value.isNotEmpty() }
            flow.value.single { it.isSelected }.code
        })

        viewModel.selectFirstTransition(LanguageCode.ENGLISH)

        idleUntil { viewModel.languageOptionsState.value.any { it.isSelected && it.code == LanguageCode.ENGLISH } }
        // The chosen language moves to the front of the list.
        assertEquals(listOf(LanguageCode.ENGLISH, LanguageCode.ARABIC), viewModel.languageOptionsState.value.map { it.code })
        assertEquals(LanguageCode.ENGLISH, viewModel.languageOptionsState.value.single { it.isSelected }.code)
        assertEquals(1, viewModel.themeModeState.value)
        // The choice is stored as the enum's name under isEnglishReciterFirst.
        assertEquals("ENGLISH", settings.dataStore.data.first()[SettingsRepository.isEnglishReciterFirst])
    }
}
