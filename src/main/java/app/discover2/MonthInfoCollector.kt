/*
 * Shows a calendar month. Its rangeEnd goes in the detail view, its rangeStart in the title view,
 * and its holidays in the fragment's month adapter with a SubmitCallback.
 */
package app.discover2

import app.ui.binding.MainBinding
import calendar.MonthInfo
import callback.SubmitCallback
import com.melvanex.quran.presentation.screens.tabs.discover.discovertablet.DiscoverTabletFragment

class MonthInfoCollector(
    private val fragment: DiscoverTabletFragment,
    private val binding: MainBinding
) {
    suspend operator fun invoke(monthInfo: MonthInfo) {
        val reader = binding.reader

        reader.detailView.text = monthInfo.rangeEnd
        reader.titleView.text = monthInfo.rangeStart

        fragment.monthAdapter.value.submitList(monthInfo.holidays, SubmitCallback(27, binding, monthInfo))
    }
}
