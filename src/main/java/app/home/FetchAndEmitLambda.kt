package app.home

import app.events.LoadCommand

class FetchAndEmitLambda(
    private val viewModel: HomeViewModel,
) {
    suspend fun run() {
        val channel = viewModel._reminderEventChannel
        val result = viewModel.isShowReviewUseCase
                .handle(LoadCommand)
        channel.emit(result)
    }
}
