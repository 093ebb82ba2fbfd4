package app.support

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import app.playback.QuranEventDialog
import app.playback.QuranEventLoading
import app.util2.toVerseUiModel
import app.verses.VerseParams
import kotlinx.coroutines.flow.first
import org.robolectric.shadows.ShadowNetworkCapabilities
import androidx.datastore.preferences.core.edit
import androidx.media3.session.MediaSessionService
import app.albumart.AlbumArtFetcher
import app.audio.Reciter
import app.constants2.AudioRemoteUrlProvider
import app.database.openAppDatabase
import app.download3.DownloadPaths
import app.feed.AudioControllerViewModel
import app.playback.PlayerStatsManager
import com.melvanex.quran.presentation.App
import app.playback.Paused
import app.playback.Playing
import app.quran.model.ContentType
import app.quran.model.Verse
import app.quran.model.Verse2
import app.repository.ChapterRepository
import app.repository.QuranSettingsRepository
import app.repository.ReadListenRepository
import app.settings2.PlaybackStore
import app.settings2.PlayerPreferences
import app.settings2.SettingsRepository
import app.verses.VerseListUseCase
import com.melvanex.quran.data.database.QuranDatabase
import com.melvanex.quran.presentation.mediaplayer.service.PlaybackService
import concurrency.CoroutineDispatchers
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.melvanex.quran.presentation.mediaplayer.service.writeSilence

@RunWith(RobolectricTestRunner::class)
class PlaybackControllerTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    private val dispatchers = CoroutineDispatchers()
    private val database: QuranDatabase = openAppDatabase(context)
    private val graph = (context as App).component
    private val quranSettings = graph.notificationPreferencesProvider.get() as QuranSettingsRepository
    private val settings = quranSettings.settingsRepository as SettingsRepository
    private val store = graph.searchProvider.get() as PlayerStatsManager
    // The session over the one verse (no next verse queued ahead)
    private val service = Robolectric.buildService(PlaybackService::class.java).apply { get().verses = listOf(Verse2(9, 112, 30, 1, "", "", "", "", "")) }.create()
    private val verses = VerseListUseCase(graph.verseDaoProvider.get() as ChapterRepository, quranSettings, store, AlbumArtFetcher(context))
    private val controller = PlaybackController(context, store, verses, store.readListenRepository)
    private val sincerity = Verse(9, 112, 30, 1, "Say: He is God, the One,", "", "", "", "")

    @After
    fun close() {
        controller.release()
        service.destroy()
        database.close()
    }

    @Test
    fun playsPausesAndSkipsTheVersesRecitations() = runBlocking {
        // Both recitations of the verse are downloaded, and so is the chapter's album art
        settings.dataStore.edit { it[SettingsRepository.isBothReciters] = true }
        val arabic = writeRecitation(Reciter.ABDUL_BASIT_MURATTAL)
        writeRecitation(Reciter.ENGLISH)
        writeAlbumArt()
        connect()

        controller.setQueueFromVerse(sincerity, ContentType.SURAH)
        val player = controller.getController()!!
        idleUntil { player.isPlaying }
        assertEquals(Playing(112, 1, 9), controller.playerState.value)
        assertEquals(2, player.mediaItemCount)
        assertEquals(arabic.path, player.currentMediaItem!!.localConfiguration!!.uri.toString())

        val buttons = AudioControllerViewModel(controller)
        buttons.togglePlayPause()
        idleUntil { !player.isPlaying }
        assertEquals(Paused(112, 1, 9), controller.playerState.value)

        // The second recitation, and back to the first
        buttons.skipToNext()
        idleUntil { player.currentMediaItemIndex == 1 }
        assertEquals(Reciter.ENGLISH.name, player.currentMediaItem!!.mediaMetadata.composer)
        buttons.skipToPrevious()
        idleUntil { player.currentMediaItemIndex == 0 }
        buttons.togglePlayPause()
        idleUntil { player.isPlaying }
        // The screen's state brought to the player
        controller.update(Paused(112, 1, 9))
        idleUntil { !player.isPlaying }
    }

    @Test
    fun speedAndRepeatGoRoundTheirSteps() = runBlocking {
        connect()
        val player = controller.getController()!!
        AudioControllerViewModel(controller).changeSpeed()
        idleUntil { controller.playbackSpeedState.value == 1.25f }
        player.setPlaybackSpeed(2f)
        idleUntil { controller.playbackSpeedState.value == 2f }
        controller.cyclePlaybackSpeed()
        idleUntil { controller.playbackSpeedState.value == 0.5f }

        // Off, once, twice, three times, endlessly, off again
        controller.cycleRepeatMode()
        assertEquals(Player.REPEAT_MODE_ONE, player.repeatMode)
        repeat(3) { controller.cycleRepeatMode() }
        assertEquals(9999, store.playerSettings.first())
        assertEquals(Player.REPEAT_MODE_OFF, player.repeatMode)
        idleUntil { controller.titleState.value == "Repeat endlessly" }
        controller.cycleRepeatMode()
        assertEquals(0, store.playerSettings.first())
        idleUntil { controller.titleState.value == "Repeat off" }
    }

    @Test
    fun playerErrorsBecomeEventsByTheNetwork() = runBlocking {
        // A download that is no audio at all
        writeRecitation(Reciter.ABDUL_BASIT_MURATTAL).writeBytes(ByteArray(100) { 7 })
        writeAlbumArt()
        connect()
        controller.setQueueFromVerse(sincerity, ContentType.SURAH)
        idleUntil { controller.errorState.value != null }
        assertEquals(QuranEventLoading, controller.errorState.value)

        // A connection that failed: a dialog while the network is there, else the offline state
        val failed = PlaybackException("no route", null, PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED)
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        PlayerListener(controller).onPlayerError(failed)
        idleUntil { controller.errorState.value == QuranEventDialog }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance())
        PlayerListener(controller).onPlayerError(failed)
        idleUntil { controller.errorState.value == QuranEventLoading }
    }

    @Test
    fun theQueueFollowsTheReciterSettings() = runBlocking {
        writeAlbumArt()
        // One recitation, not downloaded: the server's url
        val single = verses.loadVerses(VerseParams(toVerseUiModel(sincerity)))
        assertEquals(listOf("https://audio.example/quran/ABDUL_BASIT_MURATTAL/112001.mp3"), single.map { it.localConfiguration!!.uri.toString() })
        assertEquals("112.Al-Ikhlas (Sincerity)", single[0].mediaMetadata.title.toString())

        // Both, the English recitation first (the reciter screen's order): the English one, then the chosen reciter
        settings.dataStore.edit {
            it[SettingsRepository.isBothReciters] = true
            it[SettingsRepository.isEnglishReciterFirst] = "ENGLISH"
            it[SettingsRepository.reciter] = Reciter.MISHARY_RASHID_ALAFASY.name
        }
        val both = verses.loadVerses(VerseParams(toVerseUiModel(sincerity)))
        assertEquals(listOf(Reciter.ENGLISH.name, Reciter.MISHARY_RASHID_ALAFASY.name), both.map { it.mediaMetadata.composer.toString() })
        assertEquals(listOf("FIRST_LANGUAGE", "SECOND_LANGUAGE"), both.map { it.mediaMetadata.compilation.toString() })
        assertEquals(listOf("9", "9"), both.map { it.mediaId })
    }

    // Binds PlaybackController's MediaController to the running service, as the system binds a session service
    private fun connect() {
        val binder = service.get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE))
        shadowOf(context).setComponentNameAndServiceForBindService(ComponentName(context, PlaybackService::class.java), binder)
        controller.connect()
        idleUntil { controller.getController()?.isConnected == true }
    }

    // The chapter's album art, already in the player's cache, so that no download is asked for
    private fun writeAlbumArt() {
        File(context.cacheDir, "album_art/112.jpg").apply { parentFile!!.mkdirs() }.writeBytes(byteArrayOf(1))
    }

    // Where DownloadPaths keeps the verse's download: ten seconds of silence as 8 kHz 16-bit PCM in WAV (the player here runs
    // through shorter ones between two looks)
    private fun writeRecitation(reciter: Reciter): File {
        val paths = DownloadPaths(context)
        val file = paths.getAudioFile(paths.getChapterFile(112, reciter.name), 1, reciter.name)
        return writeSilence(file, 80000 * 2)
    }

    // The player's threads wait on the clock, which Robolectric moves on with the main looper
    private fun idleUntil(condition: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("the player didn't get there: state " + controller.getController()?.playbackState)
    }
}
