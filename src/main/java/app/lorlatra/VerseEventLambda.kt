/*
 * Logs a share of type "verse"; the view model supplies only the logger.
 */
package app.lorlatra

object VerseEventLambda {

    suspend fun execute(viewModel: AudioViewModel) {
        viewModel.analyticsManager.logShare(
            type = "verse"
        )
    }
}
