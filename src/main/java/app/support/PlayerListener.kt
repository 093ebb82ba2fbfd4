/*
 * Forwards media3 player callbacks to a PlaybackController and must be registered on that
 * controller's MediaController, which connect does. Changes to the playing flag go through
 * setPlaying, which also starts or stops progress polling. Loading, speed and current-item changes
 * are copied straight into the controller's state flows, and playback errors become QuranEvent
 * values on errorState.
 */
package app.support

import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import app.network.isNetworkAvailable
import app.playback.Paused
import app.playback.Playing
import app.playback.QuranEventDialog
import app.playback.QuranEventLoading
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PlayerListener(private val controller: PlaybackController) : Player.Listener {

    /**
     * Only two error codes produce an event. An unsupported container emits QuranEventLoading, and
     * a failed network connection emits QuranEventLoading when the device is offline or
     * QuranEventDialog when it is online. Other codes emit nothing, and emission runs on the main
     * dispatcher.
     */
    override fun onPlayerError(error: PlaybackException) {
        CoroutineScope(Dispatchers.Main + SupervisorJob()).launch {
            when (error?.errorCode) {
                PlaybackException.ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED -> controller.errorState.emit(QuranEventLoading)
                PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED -> {

                    val isNetworkAvailable = isNetworkAvailable(controller.context)

                    if (!isNetworkAvailable) {
                        controller.errorState.emit(QuranEventLoading)
                    } else {
                        controller.errorState.emit(QuranEventDialog)
                    }
                }
                null -> controller.errorState.emit(null)
            }
        }
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
        controller.playbackSpeedState.update { playbackParameters.speed }
    }

    /**
     * A null item is ignored; otherwise the state keeps the controller's current playing flag
     * while switching disc, track and id to the new item.
     */
    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        mediaItem?.let { item ->
            if (controller.playing) {
                controller.playerState.update {
                    Playing(
                        item.mediaMetadata.discNumber ?: 0,
                        item.mediaMetadata.trackNumber ?: 0,
                        item.mediaId.toInt()
                    )
                }
            } else {
                controller.playerState.update {
                    Paused(
                        item.mediaMetadata.discNumber ?: 0,
                        item.mediaMetadata.trackNumber ?: 0,
                        item.mediaId.toInt()
                    )
                }
            }
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        controller.setPlaying(isPlaying)
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
        controller.loadingState.update { isLoading }
    }

    /**
     * Only STATE_READY clears loading; other states leave loadingState to onIsLoadingChanged.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {

        if (playbackState == Player.STATE_READY) {
            controller.loadingState.update { false }
        }
    }
}
