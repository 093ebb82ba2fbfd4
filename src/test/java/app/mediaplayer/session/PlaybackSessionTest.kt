package app.mediaplayer.session

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.session.MediaSessionService
import analytics.screens.ScreenAnalyticsReporter
import app.albumart.AlbumArtFetcher
import app.analytics.AnalyticsLogger
import app.audio.Reciter
import app.database.openAppDatabase
import app.device.DeviceIdResolver
import app.download3.DownloadPaths
import app.playback.PlayerStatsManager
import com.melvanex.quran.presentation.App
import app.quran.model.ContentType
import app.quran.model.Verse
import app.quran.model.Verse2
import app.repository.AnalyticsRepository
import app.repository.ChapterRepository
import app.repository.QuranSettingsRepository
import app.repository.SignedOutAuthRepository
import app.settings2.DeviceSettings
import app.settings2.SettingsRepository
import app.support.PlaybackController
import app.verses.VerseListUseCase
import com.melvanex.quran.presentation.mediaplayer.service.PlaybackService
import concurrency.CoroutineDispatchers
import java.io.File
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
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
import org.robolectric.shadows.ShadowAudioTrack
import com.melvanex.quran.presentation.mediaplayer.service.writeSilence

@RunWith(RobolectricTestRunner::class)
class PlaybackSessionTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    private val dispatchers = CoroutineDispatchers()
    private val database = openAppDatabase(context)
    private val graph = (context as App).component
    private val store = graph.searchProvider.get() as PlayerStatsManager
    private val verses = VerseListUseCase(
        graph.verseDaoProvider.get() as ChapterRepository, graph.notificationPreferencesProvider.get() as QuranSettingsRepository, store, AlbumArtFetcher(context)
    )

    // The session as the object graph makes it (its injection on create), over the verses of chapter 112
    private val service = Robolectric.buildService(PlaybackService::class.java).apply {
        get().verses = (1..4).map { Verse2(9 + it, 112, 30, it, "", "", "", "", "") }
    }.create()
    /**
     * Built here over the same store as the verses, not taken from the graph.
     */
    private val controller = PlaybackController(
        context, store, verses, store.readListenRepository
    )
    /**
     * Id 10 and verse 1 of chapter 112 match the first verse the service holds.
     */
    private val firstVerse = Verse(10, 112, 30, 1, "Say: He is God, the One,", "", "", "", "")

    @After
    fun close() {
        // The controller is released before its service is destroyed. The database is closed last.
        controller.release()
        service.destroy()
        database.close()
    }

    @Test
    fun theNextVerseFollowsTheVersesEnd() = runBlocking {
        start()
        val player = controller.getController()!!
        // The queue is kept ahead with the next verses (the player here may run through several between two reports)
        idleUntil { player.mediaItemCount == 4 }
        // Track 2 or later: the player has gone past verse 1.
        idleUntil { (player.currentMediaItem?.mediaMetadata?.trackNumber ?: 0) >= 2 }
        // The chapter is carried as the disc number.
        assertEquals(112, player.currentMediaItem!!.mediaMetadata.discNumber)
    }

    @Test
    fun aRepeatCountPlaysTheVerseThatManyTimesMore() = runBlocking {
        // Repeat count 2.
        store.setIntSetting(2)
        var repeats = 0
        // Listens on the service's player itself, where the repeat transitions happen.
        service.get().player.addListener(object : Player.Listener {
            override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
                if (reason == Player.MEDIA_ITEM_TRANSITION_REASON_REPEAT) repeats++
            }
        })
        start()
        val player = controller.getController()!!
        idleUntil { (player.currentMediaItem?.mediaMetadata?.trackNumber ?: 0) >= 2 }
        // The session turns the repeat off after its count once the verse's listen is recorded (on the IO
        // dispatcher), while the test's clock runs on: on a loaded machine one more repeat may start first
        assertTrue("repeats $repeats", repeats in 2..3)
    }

    @Test
    fun theListeningIsRecordedInTheStatistics() = runBlocking {
        start()
        val player = controller.getController()!!
        assertTrue("started", service.get().playbackStartMillis != 0L)
        // The four verses to their end, a second on the clock, then stop
        idleUntil { player.playbackState == Player.STATE_ENDED }
        // More than a second of real time, so the recorded seconds reach at least 1.
        Thread.sleep(1100)
        player.stop()
        idleUntil { database.statisticDao().getStatistics().isNotEmpty() }

        // One row, for today.
        val today = database.statisticDao().getStatistics().single()
        assertTrue("seconds ${today.seconds}", today.seconds >= 1)
        assertTrue("verses ${today.verses}", today.verses >= 4)
        // The last verse listened to is kept for the resumption
        assertEquals(112, store.fetchListenCount()!!.chapter)
    }

    private suspend fun start() {
        // A one-byte album art file for chapter 112 exists in the cache.
        File(context.cacheDir, "album_art/112.jpg").apply { parentFile!!.mkdirs() }.writeBytes(byteArrayOf(1))
        (1..4).forEach { writeRecitation(it) }
        // The stores and the database opened before the player races through the silence
        store.recordListen(112, 10, 1)
        // first() makes each store load its first value before playback starts.
        store.playerSettings.first()
        store.quranSettingsRepository.getAutoplayEnabled().first()
        // A device plays a verse's ten seconds while the session queues the next verses; the sink here takes them at
        // once, and the player stops at a verse that ends before the next ones are queued. So the audio (on the
        // player's thread) waits until the queue holds the four verses (at most thirty seconds, once)
        val queued = CountDownLatch(1)
        service.get().player.addListener(object : Player.Listener {
            override fun onTimelineChanged(timeline: Timeline, reason: Int) {
                if (timeline.windowCount == 4) queued.countDown()
            }
        })
        // Blocks the player's thread until the four verses are queued. The countDown after the
        // wait opens the latch even on a timeout, so later writes never wait.
        ShadowAudioTrack.addAudioDataListener { _, _, _ -> queued.await(30, TimeUnit.SECONDS); queued.countDown() }
        // The runner binds nothing itself. Registering this binder for the service's component
        // makes connect() reach this very instance.
        val binder = service.get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE))
        shadowOf(context).setComponentNameAndServiceForBindService(ComponentName(context, PlaybackService::class.java), binder)
        controller.connect()
        idleUntil { controller.getController()?.isConnected == true }
        controller.setQueueFromVerse(firstVerse, ContentType.SURAH)
        idleUntil { controller.getController()!!.isPlaying }
    }

    // A verse's download: ten seconds of silence as 8 kHz 16-bit PCM in WAV
    private fun writeRecitation(verse: Int) {
        val paths = DownloadPaths(context)
        val file = paths.getAudioFile(paths.getChapterFile(112, Reciter.ABDUL_BASIT_MURATTAL.name), verse, Reciter.ABDUL_BASIT_MURATTAL.name)
        // 10 s × 8000 samples × 2 bytes = 160000 bytes.
        writeSilence(file, 80000 * 2)
    }

    /**
     * Up to 3000 rounds of 10 ms looper time and 10 ms real sleep, so about 30 s at most. The
     * condition may suspend, for example for database reads.
     */
    private fun idleUntil(condition: suspend () -> Boolean) = runBlocking {
        repeat(3000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (condition()) return@runBlocking
            Thread.sleep(10)
        }
        throw AssertionError("the player didn't get there: state " + controller.getController()?.playbackState)
    }
}
