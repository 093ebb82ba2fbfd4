/*
 * Runs as a suspend block on a given scope. It first seeds playerSelectedVerse from the stored
 * LISTEN record. It then hands audio controller states to a PlayerStateCollector, and after that
 * hands scroll intents to a ScrollIntentLogger.
 */
package app.player.scroll

import app.quran.model.ReadListenType
import app.util2.getResultOrNull
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.firstOrNull
import payment.toVerse

internal class InitialScrollCollector(private val viewModel: VersesViewModel) : suspend (CoroutineScope) -> Unit {

    /**
     * Seeds the selected verse from the last listen position, then follows the audio player state
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // firstOrNull takes a single emission, so this seeding happens once. A missing record or a
        // failed result leaves playerSelectedVerse unchanged.
        viewModel.readListenRepository.observe(ReadListenType.LISTEN).firstOrNull()?.getResultOrNull()?.let {
            val verse = it.toVerse()
            viewModel.playerSelectedVerse.value = verse
        }

        // collectLatest cancels a PlayerStateCollector call that is still running when a newer
        // state arrives.
        viewModel.audioController.state.collectLatest(PlayerStateCollector(scope, viewModel))
        viewModel.scrollIntent.collectLatest(ScrollIntentLogger())
    }
}
