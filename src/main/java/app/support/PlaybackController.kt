/*
 * Wraps a media3 MediaController connected to PlaybackService and publishes its state as flows for
 * the UI. connect builds the controller asynchronously and, once the future completes, registers a
 * PlayerListener, which feeds player callbacks back into setPlaying, loadingState,
 * playbackSpeedState and playerState. While playing, a main-looper Handler polls the position
 * every 250 ms into positionState, and pausing stops the loop. The repeat setting lives in
 * PreferenceStore: cycleRepeatMode writes it, and the collector in init turns each stored value
 * into titleState. Every player command goes through getController, so commands issued before the
 * connection completes or after release do nothing.
 */
package app.support

import android.content.ComponentName
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import app.playback.Paused
import app.playback.PlaybackProgress
import app.playback.PlaybackState
import app.playback.Playing
import app.playback.PreferenceStore
import app.playback.QuranEvent
import app.playback.Uninitialized
import app.quran.model.ContentType
import app.quran.model.Verse
import app.repository.ReadListenRepository
import app.util2.toVerseUiModel
import app.verses.VerseListUseCase
import app.verses.VerseParams
import com.google.common.util.concurrent.ListenableFuture
import com.melvanex.quran.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import com.melvanex.quran.presentation.mediaplayer.service.PlaybackService

class PlaybackController(
    val context: Context,
    private val playerDataManager: PreferenceStore,
    private val getMediaItemFromVerseUseCase: VerseListUseCase,
    private val readListerRepository: ReadListenRepository,
) {
    /**
     * Null until connect runs, and set back to null by release, which is how connectedController
     * knows it must reconnect.
     */
    var controllerFuture: ListenableFuture<MediaController>? = null
    /**
     * Mirrors the last value passed to setPlaying; PlayerListener reads it to choose between
     * Playing and Paused on item transitions.
     */
    @JvmField var playing = false
    val positionState = MutableStateFlow(PlaybackProgress())
    val playerState = MutableStateFlow<PlaybackState>(Uninitialized)
    val titleState = MutableStateFlow(title(0))
    val errorState = MutableStateFlow<QuranEvent?>(null)
    val playbackSpeedState = MutableStateFlow(1.0f)
    val loadingState = MutableStateFlow(false)
    val playerListener = PlayerListener(this)
    /**
     * Runs the updateProgress polling loop on the main thread; clearing its queue with
     * removeCallbacksAndMessages(null) stops or restarts that loop.
     */
    val handler = Handler(Looper.getMainLooper())

    init {
        // No reference to this scope is kept, so release does not stop this collector.
        CoroutineScope(Dispatchers.IO + SupervisorJob()).launch {
            // Keep the repeat-mode title in sync with the stored setting
            playerDataManager.playerSettings.collect { repeatState ->
                titleState.value = title(repeatState)
            }
        }
    }

    /**
     * Maps the stored repeat setting to display text: 0 gives the "none" string, 9999 the
     * "infinite" string, and any other value its number, so 2 shows "2".
     */
    fun title(repeatState: Int): String {
        val repeatModeTitle =
            when (repeatState) {
                0 -> context.getString(R.string.player_repeat_mode_none)
                9999 -> context.getString(R.string.player_repeat_mode_infinite)
                else -> repeatState.toString()
            }
        return repeatModeTitle
    }

    /**
     * Releases the controller first, then the future; with controllerFuture null afterwards,
     * getController returns null until connect is called again.
     */
    fun release() {
        getController()?.release()
        controllerFuture?.let { MediaController.releaseFuture(it) }
        controllerFuture = null
    }

    /**
     * Returns a controller only when a future exists, is not cancelled and has completed, so get()
     * does not wait; a null future fails the isCancelled == false check and yields null.
     */
    fun getController(): MediaController? = if (controllerFuture?.isCancelled == false) {
        if (controllerFuture?.isDone == true) controllerFuture?.get()
        else null
    } else {
        null
    }

    fun connect() {
        // Any exception while building the token or the controller is swallowed here, and
        // controllerFuture is left unchanged.
        runCatching {
            val sessionToken = SessionToken(context, ComponentName(context, PlaybackService::class.java))
            MediaController.Builder(context, sessionToken)
                .let { controllerBuilder ->
                    controllerBuilder.buildAsync().also {
                        controllerFuture = it
                        // Attaching playerListener waits for the future to finish, because
                        // getController returns null before then.
                        it.addListener({
                            getController()?.addListener(playerListener)
                        }, ContextCompat.getMainExecutor(context))
                    }
                }
        }
    }

    // The tablet's tab hands in the player's own state (MainViewModel.playbackState): it commands nothing, a stale
    // Paused would pause a player that has just started
    fun update(state: PlaybackState) = Unit

    // The controller once connected, connected again after a release (the tablet's tab releases it as it opens)
    suspend fun connectedController(): MediaController? {
        // Connects only when there is no future; an existing future, whether pending or done, is
        // reused.
        if (controllerFuture == null) connect()
        // A finished or absent future returns at once; otherwise the coroutine suspends until the
        // future completes and resumes on the main executor with getController's result.
        val future = controllerFuture?.takeUnless { it.isDone } ?: return getController()
        return suspendCoroutine { done -> future.addListener({ done.resume(getController()) }, ContextCompat.getMainExecutor(context)) }
    }

    // The verses queued in the player (the Quran tab's playlist)
    val playlist: List<MediaItem>
        get() = getController()?.let { controller -> (0 until controller.mediaItemCount).map(controller::getMediaItemAt) }.orEmpty()

    // A position that moves means that the verse's audio has loaded
    fun onPositionChanged(progress: PlaybackProgress) {
        if (progress.position > 0) loadingState.value = false
    }

    fun pause2() {
        getController()?.pause()
    }

    /**
     * Unlike loadPlaylist, this waits for the connection first and always ends with prepare and
     * play, even when the verse is already current.
     */
    suspend fun setQueueFromVerse(verse: Verse, contentType: ContentType) {
        connectedController()
        // Compares the current item's numeric mediaId with the verse id; only on a mismatch is the
        // read/listen type recorded and the queue replaced with the verses loaded for this verse.
        if (getController()?.currentMediaItem?.mediaId?.toInt() != verse.id) {
            readListerRepository.updateReadListen(contentType)
            val controller = getController()
            if (controller != null) {
                controller.setMediaItems(getMediaItemFromVerseUseCase.loadVerses(VerseParams(toVerseUiModel(verse))))
            }
        }
        getController()?.prepare()
        getController()?.play()
    }

    fun setPlaying(isPlaying: Boolean) {
        if (isPlaying == true) {
            // Clearing the handler before starting updateProgress keeps a single 250 ms loop, even
            // when playback starts several times in a row.
            CoroutineScope(Dispatchers.Main + SupervisorJob()).launch {
                handler.removeCallbacksAndMessages(null)
                updateProgress()
            }

            // Disc number, track number and media id of the current item, each falling back to 0
            // when there is no controller or no item.
            playerState.update {
                Playing(
                    getController()?.currentMediaItem?.mediaMetadata?.discNumber ?: 0,
                    getController()?.currentMediaItem?.mediaMetadata?.trackNumber ?: 0,
                    getController()?.currentMediaItem?.mediaId?.toInt() ?: 0
                )
            }

        } else {
            // Takes one last snapshot of duration and position, so positionState shows where
            // playback stopped after polling ends.
            positionState.value = PlaybackProgress(
                getController()?.duration?.toInt() ?: 0,
                getController()?.currentPosition?.toInt() ?: 0
            )
            handler.removeCallbacksAndMessages(null)

            playerState.update {
                Paused(
                    getController()?.currentMediaItem?.mediaMetadata?.discNumber ?: 0,
                    getController()?.currentMediaItem?.mediaMetadata?.trackNumber ?: 0,
                    getController()?.currentMediaItem?.mediaId?.toInt() ?: 0
                )
            }
        }
        playing = isPlaying
    }

    /**
     * Publishes duration and position, then reposts itself after 250 ms; the loop continues until
     * setPlaying clears the handler.
     */
    fun updateProgress() {
        positionState.value =
            PlaybackProgress(getController()?.duration?.toInt() ?: 0, getController()?.currentPosition?.toInt() ?: 0)
        handler.postDelayed(
            {
                updateProgress()
            },
            250,
        )
    }

    /**
     * With no controller, the comparison sees null, so the read/listen type is still recorded even
     * though no items are set.
     */
    suspend fun loadPlaylist(verse: Verse, contentType: ContentType) {
        if (getController()?.currentMediaItem?.mediaId?.toInt() != verse.id) {
            readListerRepository.updateReadListen(contentType)
            val controller = getController()
            if (controller != null) {
                controller.setMediaItems(getMediaItemFromVerseUseCase.loadVerses(VerseParams(toVerseUiModel(verse))))
            }
        }
    }

    /**
     * Raises the speed in 0.25 steps and wraps from 2.0 back to 0.5: 1.0 goes to 1.25, 1.75 to
     * 2.0, and 2.0 to 0.5, while a speed above 2 stays as it is. Quarter steps are exact in binary
     * floating point, so the == 2f check is reached.
     */
    suspend fun cyclePlaybackSpeed() {
        val currentSpeed = playbackSpeedState.first()
        val newSpeed = if (currentSpeed < 2f) {
            currentSpeed + 0.25f
        } else if (currentSpeed == 2f) {
            0.5f
        } else {
            currentSpeed
        }
        // playbackSpeedState is not written here; it changes when the player reports the new
        // parameters through PlayerListener.onPlaybackParametersChanged.
        getController()?.setPlaybackSpeed(newSpeed)
    }

    /**
     * Cycles the stored setting through 0, 1, 2, 3, 9999 and back to 0. Values below 3 step up and
     * set the player to REPEAT_MODE_ONE, while 3 and 9999 set REPEAT_MODE_OFF; any other value is
     * written back unchanged.
     */
    suspend fun cycleRepeatMode() {
        val currentMode = playerDataManager.playerSettings.first()
        val updatedMode = if (currentMode < 3) {
            val newMode = currentMode + 1
            getController()?.repeatMode = Player.REPEAT_MODE_ONE
            newMode
        } else if (currentMode == 3) {
            getController()?.repeatMode = Player.REPEAT_MODE_OFF
            9999
        } else if (currentMode == 9999) {
            getController()?.repeatMode = Player.REPEAT_MODE_OFF
            0
        } else {
            currentMode
        }
        // Storing the value is what updates titleState, through the collector in init.
        playerDataManager.setIntSetting(updatedMode)
    }
}
