/*
 * Loads the playlist for the verse at itemIndex in service.verses and inserts it into the player's
 * queue starting at index; position keeps that index after run.
 */
package app.mediaplayer.session

import androidx.media3.exoplayer.ExoPlayer
import com.melvanex.quran.presentation.mediaplayer.service.PlaybackService
import app.verses.VerseParams

class LoadTrackCoroutine(
    private val service: PlaybackService,
    private val index: Int,
    private val itemIndex: Int
) {
    private lateinit var player: ExoPlayer
    var position: Int = 0

    /**
     * service.verses[itemIndex] throws if itemIndex is out of range.
     */
    suspend fun run() {
        player = service.player
        var mediaItemsAtIndex =
            service.mediaItemFromVerseUseCase
                .loadVerses(
                    VerseParams(service.verses[itemIndex])

                )

        position = index
        // Insert the loaded items at the given position
        player.addMediaItems(position, mediaItemsAtIndex)

    }
}
