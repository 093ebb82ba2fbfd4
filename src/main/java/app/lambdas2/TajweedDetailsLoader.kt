package app.lambdas2

import kotlinx.coroutines.CoroutineScope

/**
 * Suspending block that refreshes the view model's settings repository.
 */
class TajweedDetailsLoader(
    val viewModel: TajweedDetailsViewModel
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is unused; the block finishes when refresh returns or throws.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.settingsRepository.refresh()
    }
}
