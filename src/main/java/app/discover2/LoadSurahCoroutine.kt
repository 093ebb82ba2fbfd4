/*
 * Logs a category view, passing edition and arg through unchanged.
 */
package app.discover2

internal suspend fun loadSurahCoroutine(viewModel: DiscoverViewModel, edition: String, arg: String) {
    viewModel.analyticsManager.logDiscoverCategoryView(
        edition,
        arg,
    )
}
