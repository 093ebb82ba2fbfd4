/*
 * Handles media session requests for PlaybackService. It accepts every controller with the default
 * session commands and answers custom commands with a fixed result code. On playback resumption,
 * it reloads the last played verse from stored playback data. It also reacts to play/pause, stop
 * and skip commands. Resumption runs in serviceScope and completes a SettableFuture that is
 * returned at once, while the skip logic relies on the compilation field written by
 * MediaItemFactory.
 */
package app.mediaplayer.session

import android.os.Bundle
import androidx.media3.session.MediaSession
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionResult
import app.playback.PlayerStatsManager
import com.google.common.util.concurrent.Futures
import app.util.toVerse
import app.verses.VerseParams
import app.util2.toVerseUiModel
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import com.melvanex.quran.presentation.mediaplayer.service.PlaybackService
import java.time.Instant
import kotlinx.coroutines.launch

class SessionCallback(
    private val service: PlaybackService
) : MediaSession.Callback {

    override fun onCustomCommand(
        session: MediaSession,
        controller: MediaSession.ControllerInfo,
        customCommand: SessionCommand,
        args: Bundle
    ): ListenableFuture<SessionResult> {
        // Every custom command gets result code -6, without the command or args being looked at.
        return Futures.immediateFuture(SessionResult(-6))
    }

    override fun onConnect(
        session: MediaSession,
        controller: MediaSession.ControllerInfo
    ): MediaSession.ConnectionResult {
        // buildUpon().build() yields the same set as the defaults, so no custom commands are
        // added.
        val sessionCommands =
            MediaSession.ConnectionResult.DEFAULT_SESSION_COMMANDS.buildUpon().build()

        return MediaSession.ConnectionResult.AcceptedResultBuilder(session)
            .setAvailableSessionCommands(sessionCommands)
            .build()
    }

    override fun onPlaybackResumption(
        mediaSession: MediaSession,
        controller: MediaSession.ControllerInfo
    ): ListenableFuture<MediaSession.MediaItemsWithStartPosition> {
        val result = SettableFuture.create<MediaSession.MediaItemsWithStartPosition>()

        // The future is returned before this coroutine finishes; any exception completes it as
        // failed, so the caller is not left waiting.
        service.serviceScope.launch {
            try {
                val verseManager = service.playerDataManager as PlayerStatsManager

                val lastPlayedTimeStamp =
                    verseManager.readListenRepository.playbackStore.readLastPlaybackTimestamp()

                val lastPlaybackProgress =
                    verseManager.readListenRepository.playbackStore.readLastPlaybackProgress()

                val lastVerse =
                    verseManager.fetchListenCount()

                // A stored timestamp of 0 or a missing verse means there is nothing to resume, so
                // the result is an empty list at index 0 and position 0.
                if (lastPlayedTimeStamp == 0L || lastVerse == null) {
                    result.set(
                        MediaSession.MediaItemsWithStartPosition(
                            emptyList(),
                            0,
                            0L
                        )
                    )
                } else {
                    val verseUiModel = toVerseUiModel(lastVerse.toVerse())

                    val mediaItems =
                        service.mediaItemFromVerseUseCase.loadVerses(
                            VerseParams(verseUiModel)
                        )

                    // Resumes at the first loaded item, seeking to the stored progress converted
                    // to milliseconds as a Long.
                    result.set(
                        MediaSession.MediaItemsWithStartPosition(
                            mediaItems,
                            0,
                            lastPlaybackProgress.toLong()
                        )
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
                result.setException(e)
            }
        }

        return result
    }

    override fun onPlayerCommandRequest(
        session: MediaSession,
        controller: MediaSession.ControllerInfo,
        playerCommand: Int
    ): Int {
        when (playerCommand) {

            // This runs before the command is applied, so isPlaying gives the state being toggled
            // away from. If the player is playing, a pause follows and the listening time is
            // recorded. Otherwise, a start time is stored, but only when none is pending, which is
            // marked by 0.
            1 /* play/pause */ -> {
                if (service.player.isPlaying) {
                    PlaybackService.recordPlaybackTime(service)
                } else {
                    // Remember when playback started
                    if (service.playbackStartMillis == 0L) {
                        service.playbackStartMillis =
                            Instant.now().toEpochMilli()
                    }
                }
            }

            3 /* stop */ -> {
                // Launched on IO in serviceScope, so the callback returns without waiting for the
                // stop handling.
                service.serviceScope.launch(service.coroutineDispatchers.io) {
                    service.onStopRequested()
                }
            }

            7 /* seek to previous */ -> {
                // Inspects the item the requested seek would land on; its compilation value is the
                // LanguageSlot name set by MediaItemFactory.
                if (service.player.hasPreviousMediaItem()) {
                    val mediaItem =
                        service.player.getMediaItemAt(
                            service.player.previousMediaItemIndex
                        )

                    val metadata =
                        mediaItem.mediaMetadata

                    // A second-language item is skipped by seeking once more
                    if (metadata.compilation == "SECOND_LANGUAGE") {
                        service.player.seekToPrevious()
                    }
                }
            }

            9 /* seek to next */ -> {
                // Mirrors the previous-item case, but checks the item that the next seek would
                // land on.
                if (service.player.hasNextMediaItem()) {
                    val mediaItem =
                        service.player.getMediaItemAt(
                            service.player.nextMediaItemIndex
                        )

                    val metadata =
                        mediaItem.mediaMetadata

                    // A second-language item is skipped by seeking once more
                    if (metadata.compilation == "SECOND_LANGUAGE") {
                        service.player.seekToNext()
                    }
                }
            }
        }
        // Every command, including those the when does not list, is allowed by returning success.
        return SessionResult.RESULT_SUCCESS
    }
}
