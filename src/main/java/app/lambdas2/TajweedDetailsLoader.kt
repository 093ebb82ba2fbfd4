package app.lambdas2

import Xe.G_2

/**
 * Suspending block that refreshes the view model's settings repository.
 */
class TajweedDetailsLoader(
    val viewModel: TajweedDetailsViewModel
) : suspend (G_2) -> Unit {
    override suspend fun invoke(scope: G_2) {
        viewModel.settingsRepository.refresh()
    }
}
