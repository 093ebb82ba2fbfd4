/*
 * Logs a category view for the 99 names section, tagged with the tablet fragment's class name.
 */
package app.discover2

import com.melvanex.quran.presentation.screens.tabs.discover.discovertablet.DiscoverTabletFragment

internal suspend fun loadNamesCoroutine(viewModel: DiscoverViewModel) {
    viewModel.analyticsManager.logDiscoverCategoryView("99_names", DiscoverTabletFragment::class.java.simpleName)
}
