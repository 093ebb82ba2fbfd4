package app.tabs

import androidx.fragment.app.Fragment

// A page of a tabbed pager (the statistics' tabs, the qibla tab's pages): its tab's title and its fragment,
// which StatisticPagerAdapter hands to its pager.
class TabItem(
    val title: String,
    val fragment: Fragment,
)
