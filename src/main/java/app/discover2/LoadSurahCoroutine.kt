package app.discover2

import payment.PermissionUtils

internal suspend fun loadSurahCoroutine(viewModel: DiscoverViewModel, edition: String, arg: String) {
    viewModel.analyticsManager.logDiscoverCategoryView(
        PermissionUtils.categoryKey(edition),
        arg,
    )
}
