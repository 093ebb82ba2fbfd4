/*
 * Passes a verse to the bookmark manager. If that verse is the selected one, it then replaces
 * selectedVerse with a copy whose isBookmarked is false.
 */
package app.player.scroll

import app.quran.model.Verse
import kotlinx.coroutines.CoroutineScope

class SelectVerseLambda(
    private val viewModel: VersesViewModel,
    private val verse: Verse
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.bookmarkManager.selectVerse(verse)
        val state = viewModel.selectedVerse
        val currentVerse = state.value
        // Refresh the selected verse when it is the one just changed
        if (currentVerse != null && verse.id == currentVerse.id) {
            var oldValue: Verse?
            var newValue: Verse
            // compareAndSet loops until the value it read is still current when it writes, so a
            // concurrent write forces a retry.
            do {
                oldValue = state.value
                newValue = verse.copy(isBookmarked = false)
            } while (!state.compareAndSet(oldValue, newValue))
        }
    }
}
