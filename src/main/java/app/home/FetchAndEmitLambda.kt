/*
 * Checks review eligibility through isShowReviewUseCase and emits the result on the reminder event
 * channel.
 */
package app.home

import app.events.LoadCommand

class FetchAndEmitLambda(
    private val viewModel: HomeViewModel,
) {
    suspend fun run() {
        val channel = viewModel.reminderEventChannel
        val result = viewModel.isShowReviewUseCase
                .checkEligibility()
        channel.emit(result)
    }
}
