/*
 * Logs a discover category view under the CategoryArticlesFragment name after normalizing the id
 * with PermissionUtils.
 */
package app.discover.category

import payment.PermissionUtils

class ScreenViewTracker(private val viewModel: CategoryArticlesViewModel, private val id: String) {
    suspend fun track() {
        viewModel.analyticsManager.logDiscoverCategoryView(PermissionUtils.normalize(id), "CategoryArticlesFragment")
    }
}
