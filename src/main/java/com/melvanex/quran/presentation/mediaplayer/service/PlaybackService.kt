package com.melvanex.quran.presentation.mediaplayer.service

import androidx.media3.common.AudioAttributes
import dagger.android.AndroidInjection
import androidx.media3.common.C
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import app.analytics.AnalyticsLogger
import app.mediaplayer.session.LoadTrackCoroutine
import app.mediaplayer.session.ObserveSettingsCoroutine
import app.mediaplayer.session.PlaybackStateListener
import app.mediaplayer.session.SessionCallback
import app.mediaplayer.session.finishPlaybackCoroutine
import app.playback.PlayerDataManager
import app.playback.SessionStatistic
import app.quran.model.Verse2
import app.repository.SettingsRepository
import app.repository.VersesRepository
import app.verses.VerseListUseCase
import concurrency.CoroutineDispatchers
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// The media session of the recitation: its ExoPlayer plays the verses that app.support.PlaybackController
// (a MediaController bound to this service) queues, and keeps playing in the background. With the members
// of the object graph (ComponentMembersInjector, case 3) its session runs app/mediaplayer/session: the queue
// kept a few verses ahead (QueueSyncJob), the repeat count, the resumption of the last verse and the
// listening statistics (seconds and verses, added up by day on stop).
class PlaybackService : MediaSessionService() {

    lateinit var player: ExoPlayer
    private var mediaSession: MediaSession? = null

    lateinit var playerDataManager: PlayerDataManager
    lateinit var mediaItemFromVerseUseCase: VerseListUseCase
    lateinit var analyticsManager: AnalyticsLogger

    // Set by the object graph (app/di) with the other members.
    lateinit var versesRepository: VersesRepository
    lateinit var settingsRepository: SettingsRepository
    var coroutineDispatchers = CoroutineDispatchers()

    // Every verse in order (read on create from the object graph's VersesRepository, unless given), from which the
    // queue is kept ahead
    var verses: List<Verse2> = emptyList()

    val serviceScope = CoroutineScope(SupervisorJob() + coroutineDispatchers.main)

    // The session's steps: seconds listened and verses played
    val playbackEvents = ArrayList<SessionStatistic>()
    var playbackStartMillis = 0L
    lateinit var playbackStateListener: PlaybackStateListener

    override fun onCreate() {
        AndroidInjection.inject(this)
        super.onCreate()
        player = ExoPlayer.Builder(this)
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setContentType(C.AUDIO_CONTENT_TYPE_SPEECH)
                    .setUsage(C.USAGE_MEDIA)
                    .build(),
                true,
            )
            .build()
        val session = MediaSession.Builder(this, player)
        if (::playerDataManager.isInitialized) {
            session.setCallback(SessionCallback(this))
            playbackStateListener = PlaybackStateListener(this)
            player.addListener(playbackStateListener)
            serviceScope.launch { ObserveSettingsCoroutine(this@PlaybackService).run() }
            serviceScope.launch { if (verses.isEmpty()) verses = withContext(coroutineDispatchers.io) { versesRepository.getVerses() } }
        }
        mediaSession = session.build()
    }

    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? = mediaSession

    fun getMediaLibrarySession(): MediaSession = mediaSession!!

    // The verse at itemIndex of verses, queued at index
    suspend fun observeMarkers(index: Int, itemIndex: Int) {
        LoadTrackCoroutine(this, index, itemIndex).run()
    }

    // A new repeat setting counts its repeats anew
    fun onPlayerSettingsChanged() {
        playbackStateListener.repeatCount = 0
    }

    // Stop: the session's statistics are kept and the position of the verse remembered
    suspend fun onStopRequested() {
        withContext(coroutineDispatchers.main) { finishPlaybackCoroutine(this@PlaybackService) }
    }

    override fun onDestroy() {
        serviceScope.cancel()
        mediaSession?.release()
        mediaSession = null
        player.release()
        super.onDestroy()
    }

    companion object {
        // The seconds since playback started, as a step of the session
        @JvmStatic
        fun recordPlaybackTime(service: PlaybackService) {
            if (service.playbackStartMillis != 0L) {
                val now = Instant.now().toEpochMilli()
                service.playbackEvents.add(SessionStatistic(now, ((now - service.playbackStartMillis) / 1000).toInt(), 0))
                service.playbackStartMillis = 0L
            }
        }
    }
}
