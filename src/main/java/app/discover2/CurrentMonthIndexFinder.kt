/*
 * Emits on selectedIndex the position of the current year and month in the cached months list, or
 * null if nothing is cached, or -1 if no month matches.
 */
package app.discover2

import java.time.ZonedDateTime

internal suspend fun currentMonthIndexFinder(viewModel: DiscoverViewModel) {
    viewModel.selectedIndex.emit(
        viewModel.monthsFlow.replayCache.firstOrNull()
            ?.first
            ?.indexOfFirst { it.year == ZonedDateTime.now().year && it.monthValue == ZonedDateTime.now().monthValue }
    )
}
