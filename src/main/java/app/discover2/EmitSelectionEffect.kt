/*
 * Emits the given month on the view model's selectionEvent.
 */
package app.discover2

import calendar.MonthInfo

internal suspend fun emitSelectionEffect(viewModel: DiscoverViewModel, monthInfo: MonthInfo) {
    viewModel.selectionEvent.emit(monthInfo)
}
