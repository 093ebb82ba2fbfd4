/*
 * Publishes the verse, null included, on the replaying verseEvents.
 */
package app.lorlatra

import app.quran.model.Verse

object SelectionEmitLambda {

    suspend fun execute(
        verse: Verse?,
        viewModel: AudioViewModel
    ) {
        viewModel.verseEvents.emit(verse)
    }
}
