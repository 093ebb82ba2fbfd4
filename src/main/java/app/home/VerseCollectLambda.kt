/*
 * For each article event, logs it, loads the day's verse through getDayVerseUseCase and stores it
 * into the verse-of-the-day state.
 */
package app.home

import android.util.Log
import app.events.LoadCommand
import app.quran.model.ArticleEvent

class VerseCollectLambda(
    private val viewModel: HomeViewModel,
) {
    suspend fun run(state: ArticleEvent) {
        Log.d("U", "Connectivity state: $state")
        // The incoming state is only logged, so it does not affect which verse gets loaded.
        val verse = viewModel.getDayVerseUseCase.handle(LoadCommand.INSTANCE)
        Log.d("U", "Emitting verse: $verse")
        val verseState = viewModel._verseOfTheDayState
        // Retry until the new verse is swapped in atomically.
        do {
            val current = verseState.value
        } while (!verseState.compareAndSet(current, verse))
    }
}
