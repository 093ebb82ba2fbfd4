package app.dravivo

import android.util.Log
import app.playback.PlaybackState
import app.playback.Playing
import app.ui.components.runWithPendingCancel
import app.quran.model.ReadListenType
import app.quran.model.Verse

/** `playbackFlow.collect { }` body for the fragment. */
internal class PlaybackStateCollector(
    private val fragment: VersesFragment,
) {
    suspend fun collect(playbackState: PlaybackState) {
        Log.d("SCROLL_DEBUG", "[FRAGMENT] playbackStateFlow collected: $playbackState")

        // Position of the verse whose id matches the player's current playingId.
        val playingId = playbackState.playingId
        // This is -1 when no verse in the list has the playing id, for example before the list
        // loads. In that case no verse is selected.
        val versePosition = fragment.adapter.currentList.indexOfFirst { it is Verse && it.verseId == playingId }
        if (versePosition != -1) {
            val verse = fragment.adapter.currentList[versePosition]
            if (verse is Verse) {
                Log.d("SCROLL_DEBUG", "[FRAGMENT] Found player verse at position $versePosition: ${verse.verseId}")
                fragment.viewModel.selectVerse(
                    verse = verse,
                    versePosition = versePosition,
                    readListenType = ReadListenType.LISTEN,
                )
            }
        }

        // Any state other than Playing clears the highlight, even when a verse was just selected
        // above.
        if (playbackState !is Playing) {
            Log.d("SCROLL_DEBUG", "[FRAGMENT] Not playing state, clearing playing verse")
            fragment.adapter.runWithPendingCancel {
                fragment.adapter.playingVerseId = null
            }
        } else {
            Log.d("SCROLL_DEBUG", "[FRAGMENT] Playing state, setting playing verse: ${playbackState.playingId}")
            fragment.adapter.runWithPendingCancel {
                fragment.adapter.playingVerseId = playbackState.playingId
            }
        }
    }
}
