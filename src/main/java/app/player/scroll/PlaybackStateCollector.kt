/*
 * Handles one playback state. It looks up the adapter row holding the playing verse, reports that
 * row to the view model as a listen-mode verse click, and then queues a selection update through
 * the adapter's runWithPendingCancel.
 */
package app.player.scroll

import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import app.playback.PlaybackState
import app.playback.Playing
import app.quran.model.ReadListenType
import app.quran.model.Verse

/**
 * Lambda for collecting playback state from flow.
 */
class PlaybackStateCollector(
    private val state: PlaybackState,
    private val fragment: VersesFragment
) {
    operator fun invoke() {
        Log.d("SCROLL_DEBUG", "[FRAGMENT] playbackStateFlow collected: $state")
        // indexOfFirst gives -1 (NO_POSITION) when no Verse row has the playing global number, and
        // takeIf turns that into null, so no click is reported.
        val verse = fragment.adapter.currentList
            .indexOfFirst { it is Verse && it.global == state.playingVerseGlobal }
            .takeIf { it != RecyclerView.NO_POSITION }
            ?.let { position -> position to fragment.adapter.currentList[position] }
        if (verse != null) {
            val (position, item) = verse
            Log.d("SCROLL_DEBUG", "[FRAGMENT] Found player verse at position $position: ${(item as? Verse)?.global}")
            fragment.viewModel.onVerseClicked(
                item,
                ReadListenType.LISTEN,
                fragment.chapter,
                position,
                fragment.viewModelDelegate.value as Boolean
            )
        }
        // The selection update still runs when no row matched: mode 0 goes with every non-Playing
        // state and mode 1 with Playing.
        if (state !is Playing) {
            Log.d("SCROLL_DEBUG", "[FRAGMENT] Not playing state, clearing playing verse")
            fragment.adapter.runWithPendingCancel(VerseSelectionAction(fragment, state, 0))
        } else {
            Log.d("SCROLL_DEBUG", "[FRAGMENT] Playing state, setting playing verse: ${state.playingVerseGlobal}")
            fragment.adapter.runWithPendingCancel(VerseSelectionAction(fragment, state, 1))
        }
    }
}
