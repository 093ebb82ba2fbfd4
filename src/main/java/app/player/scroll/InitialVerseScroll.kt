/*
 * Sets up the first scroll and the player's verse when a chapter opens at a given verse. It resets
 * the scroll state, stops if a scroll event is already replayed, loads the verses and records the
 * chapter's position in the shared position map. It then emits a scroll only for a chapter with no
 * usable stored position, and picks the player's verse by listen type.
 */
package app.player.scroll

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.quran.model.ReadListenItem
import app.quran.model.ReadListenType
import app.util2.getResultOrNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

suspend fun initialVerseScroll(
    viewModel: VersesViewModel,
    chapterNumber: Int,
    verseNumber: Int,
    listenType: ReadListenType
) {
    // Cleared before the replay check, so even an early return leaves the scroll state at
    // NoneState.
    viewModel.scrollState.value = NoneState
    val replayed = viewModel.scrollToVersesEvent.replayCache.firstOrNull()
    Log.d("SCROLL_DEBUG", "[INITIAL_VERSE] Current scrollToVersesEvent replay cache: $replayed")
    // A replayed scroll event means the first scroll already happened; returning here also skips
    // loading the verses and all listen-type handling.
    if (replayed != null) {
        Log.d("SCROLL_DEBUG", "[INITIAL_VERSE] Scroll event already exists, skipping")
        return
    }
    val selected = viewModel.loadVerses(chapterNumber, verseNumber)
    Log.d("SCROLL_DEBUG", "[INITIAL_VERSE] Selected verse in chapter: versePosition=${selected.getVersePosition()}, verseId=${selected.getVerse()?.getVerseId()}")
    var needToScroll = false
    val positions = viewModel.verseScrollPositions
    // The map is copied, changed and emitted again as one step under a lock on the flow, so
    // callers that lock the same object cannot lose each other's entries.
    synchronized(positions) {
        val original = positions.replayCache.firstOrNull()
        val map = (original ?: emptyMap<Int, SelectedVerse>()).toMutableMap()
        Log.d("SCROLL_DEBUG", "[INITIAL_VERSE] Current verse positions: $map")
        val existing = map[chapterNumber]
        // A stored position is kept: a chapter is written and scrolled only when it has no entry
        // or a negative position. For example, with {2: position 5}, opening chapter 2 changes
        // nothing, while opening chapter 3 adds it and scrolls.
        if (existing == null || existing.getVersePosition() < 0) {
            needToScroll = true
            map[chapterNumber] = selected
            Log.d("SCROLL_DEBUG", "[INITIAL_VERSE] Setting need to scroll = true")
        }
        // Emits only when an entry was added, so an unchanged map is not sent again.
        if (original != map) {
            positions.tryEmit(map)
        }
    }
    if (needToScroll) {
        Log.d("SCROLL_DEBUG", "[INITIAL_VERSE] Setting scroll intent to Initial: ${selected.getVersePosition()}")
        // When no verse is loaded, the verse id is stored as -1.
        viewModel.scrollState.value = InitialState(selected.getVersePosition(), selected.getVerse()?.getVerseId() ?: -1)
        Log.d("SCROLL_DEBUG", "[INITIAL_VERSE] Emitting scrollToVersesEvent for needToScroll: position=${selected.getVersePosition()}")
        viewModel.scrollToVersesEvent.emit(selected.getVersePosition())
    }
    when (listenType) {
        ReadListenType.READ -> Log.d("SCROLL_DEBUG", "[INITIAL_VERSE] READ_LISTEN_TYPE.READ branch - no special actions")
        ReadListenType.LISTEN -> {
            Log.d("SCROLL_DEBUG", "[INITIAL_VERSE] READ_LISTEN_TYPE.LISTEN branch")
            val verse = selected.getVerse()
            if (verse != null) {
                Log.d("SCROLL_DEBUG", "[INITIAL_VERSE] Updating playerSelectedGlobalVerse: ${verse.getVerseId()}")
                viewModel.playerSelectedGlobalVerse.update { verse }
                Log.d("SCROLL_DEBUG", "[INITIAL_VERSE] Calling playSelectedVerse()")
                // Playback runs in its own coroutine in the view model scope, so this function
                // does not wait for it.
                viewModel.viewModelScope.launch { viewModel.playSelectedVerse() }
            } else {
                Log.d("SCROLL_DEBUG", "[INITIAL_VERSE] No verse found in selectedVerseInChapter")
            }
        }
        ReadListenType.LISTEN_PAUSED -> {
            Log.d("SCROLL_DEBUG", "[INITIAL_VERSE] READ_LISTEN_TYPE.LISTEN_PAUSED branch")
            var verse = selected.getVerse()
            // With no verse in the loaded chapter, uses the latest LISTEN record instead; a
            // missing or failed result leaves the verse null.
            if (verse == null) {
                val result = viewModel.readListenRepository.getLatest(ReadListenType.LISTEN).firstOrNull()
                val item: ReadListenItem? = result?.getResultOrNull()
                verse = item?.let { PermissionUtils.toVerse(it) }
            }
            Log.d("SCROLL_DEBUG", "[INITIAL_VERSE] Got verse for LISTEN_PAUSED: ${verse?.getVerseId()}")
            if (verse != null) {
                Log.d("SCROLL_DEBUG", "[INITIAL_VERSE] Updating playerSelectedGlobalVerse: ${verse.getVerseId()}")
                viewModel.playerSelectedGlobalVerse.update { verse }
            } else {
                Log.d("SCROLL_DEBUG", "[INITIAL_VERSE] No verse found for LISTEN_PAUSED")
            }
        }
    }
}
