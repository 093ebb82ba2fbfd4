package app.home

import app.settings2.EnableFlagBAction
import app.settings2.ReviewStore
import kotlinx.coroutines.withContext

class ReloadGoalsLambda(
    private val owner: HomeViewModel
) {
    suspend operator fun invoke() {
        withContext((owner.reviewRepository.store as ReviewStore).dispatcher, EnableFlagBAction(2, null))
    }
}
