/*
 * Swaps the prayers list and the progress indicator: true shows the progress and hides the list,
 * false does the reverse.
 */
package app.discover.prayers

import com.melvanex.quran.presentation.screens.tabs.discover.discover_prayers.DiscoverPrayersFragment

class LoadingVisibilityCollector internal constructor(private val fragment: DiscoverPrayersFragment) {
    suspend fun emit(arg: Boolean) {
        // 0 is View.VISIBLE and 8 is View.GONE, so the two views always get opposite values.
        val listVisibility = if (!arg) 0 else 8
        fragment.binding.prayersList.visibility = listVisibility
        val progressVisibility = if (arg) 0 else 8
        fragment.binding.progress.visibility = progressVisibility
    }
}
