/*
 * Records a user scroll by reading the current chapter's verses and publishing a ManualState with
 * the position and that verse's id.
 */
package app.player.scroll

import android.util.Log
import app.dravivo.VersesViewModel
import app.quran.model.Verse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull

class ManualScrollLambda(
    private val viewModel: VersesViewModel,
    private val position: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val verses = viewModel.chapterVerses.firstOrNull()?.verses
        // An out-of-range position, a non-Verse entry or no emitted chapter each give verseId -1.
        val verseId = (verses?.getOrNull(position) as? Verse)?.id ?: -1
        Log.d("SCROLL_DEBUG", "[MANUAL] User manually scrolled to position: $position, verseId=$verseId")
        viewModel.uiStateFlow.value = ManualState(position, verseId)
    }
}
