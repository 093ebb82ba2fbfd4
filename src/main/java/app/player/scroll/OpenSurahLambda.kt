/*
 * Queues audio playback as a surah, starting from the currently selected verse; does nothing when
 * no verse is selected.
 */
package app.player.scroll

import app.dravivo.VersesViewModel
import app.quran.model.ContentType
import kotlinx.coroutines.CoroutineScope

class OpenSurahLambda(
    private val viewModel: VersesViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.selectedVerse.value?.let { verse ->
            viewModel.audioController.setQueueFromVerse(verse, ContentType.SURAH)
        }
    }
}
